/*
 * Holds one token string; equality, hashing and toString all depend on that field alone.
 */
package app.consent;

import java.util.Arrays;

import app.format.ToStringBuilder;

import app.util.ValueUtils;

public final class Token {
  public String token;

  @Override
public boolean equals(Object other) {
    if (!(other instanceof Token)) {
      return false;
    }
    Token t = (Token) other;
    // Compared through ValueUtils.equal, so two tokens match when their strings do.
    return ValueUtils.equal(this.token, t.token);
  }

  @Override
public int hashCode() {
    // Arrays.hashCode over one element gives 31 plus that element's hash, or 31 when the token is
    // null.
    return Arrays.hashCode(new Object[] {token});
  }

  @Override
public String toString() {
    ToStringBuilder stringHelper = new ToStringBuilder(this);
    stringHelper.add(token, "token");
    return stringHelper.toString();
  }
}
