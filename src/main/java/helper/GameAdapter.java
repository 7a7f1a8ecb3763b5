/*
 * Binds a list of GameModel entries to rows of the game_item layout, one row per entry in list
 * order. Each row is inflated once per holder, and GameHolder keeps its four text views, so
 * binding only sets the name, result, open and close texts. The adapter keeps the list it was
 * given rather than a copy, so later changes to that list show once the adapter is notified.
 */
package helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ymrofficial.R;

import java.util.ArrayList;

/**
 * The home list: each row shows a game's name, its result text and its open and close times.
 */
public class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameHolder> {
    private final Context context;
    private final ArrayList<GameModel> games;

    public GameAdapter(Context context, RecyclerView recyclerView, ArrayList<GameModel> games) {
        this.context = context;
        this.games = games;
    }

    @NonNull
    @Override
    public GameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies the layout params.
        return new GameHolder(LayoutInflater.from(context).inflate(R.layout.game_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GameHolder holder, int position) {
        GameModel game = games.get(position);
        holder.name.setText(game.name);
        holder.result.setText(game.result);
        holder.openTime.setText(game.openTime);
        holder.closeTime.setText(game.closeTime);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    /**
     * Finds the row's four views once at creation, so each bind needs no lookups.
     */
    static class GameHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView result;
        final TextView openTime;
        final TextView closeTime;

        GameHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.game_name);
            result = itemView.findViewById(R.id.game_result);
            openTime = itemView.findViewById(R.id.game_open);
            closeTime = itemView.findViewById(R.id.game_close);
        }
    }
}
