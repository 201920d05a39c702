/*
 * Single type that combines the AuthListener and AuthCallback contracts.
 */
package auth;

public interface AuthService extends AuthListener, AuthCallback {
}
