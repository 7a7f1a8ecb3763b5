package app.token;

import p3.f_2;

/**
 * Value object wrapping a token string.
 */
public class Token {

    private String token;

    public Token(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object o) {
        // Null fails instanceof and returns false, and subclasses of Token can compare equal.
        if (!(o instanceof Token)) {
            return false;
        }

        Token other = (Token) o;
        return f_2.a(this.token, other.token);
    }

    @Override
    public int hashCode() {
        // Uses only the token field, as equals does.
        return f_2.b(this.token);
    }

    @Override
    public String toString() {
        return f_2.c(this)
                .a("token", this.token)
                .toString();
    }
}
