package helper;

/**
 * One game of the home list, as the game list API gives it.
 */
public class GameModel {
    public final String id;
    public final String name;
    public final String type;
    public final String openTime;
    public final String closeTime;
    public final String result;
    public final String forceClose;

    public GameModel(String id, String name, String type, String openTime, String closeTime, String result, String forceClose) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.openTime = openTime;
        this.closeTime = closeTime;
        this.result = result;
        this.forceClose = forceClose;
    }
}
