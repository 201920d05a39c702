/*
 * Final type that adds nothing to i3.i_2 beyond its own name.
 */
package auth;

public final class AuthError extends i3.i_2 {
}
