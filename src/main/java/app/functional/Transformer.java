/*
 * Maps one object to another through a single apply call.
 */
package app.functional;

public interface Transformer
{
    Object apply(Object obj);
}
