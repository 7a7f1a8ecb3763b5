/*
 * Checks that Token's equals, hashCode and toString depend only on the token string: equal strings
 * match, both null included, while a different string, null or a plain String do not.
 */
package app.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class TokenTest {

    @Test
    public void equalityHashAndTextFollowTheTokenString() {
        assertEquals(new Token("abc"), new Token("abc"));
        assertEquals(new Token(null), new Token(null));
        assertNotEquals(new Token("abc"), new Token("abd"));
        assertNotEquals(new Token("abc"), null);
        assertNotEquals(new Token("abc"), "abc");
        assertEquals(new Token("abc").hashCode(), new Token("abc").hashCode());
        assertEquals("Token{token=abc}", new Token("abc").toString());
    }
}
