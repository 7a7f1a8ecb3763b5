/*
 * Wraps a token string as a value object whose equality, hashing and text form depend only on that
 * string.
 */
package app.token;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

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
        // Null also fails this check, returning false.
        if (!(o instanceof Token)) {
            return false;
        }

        Token other = (Token) o;
        // Objects.equal treats two null tokens as equal.
        return Objects.equal(this.token, other.token);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.token);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("token", this.token)
                .toString();
    }
}
