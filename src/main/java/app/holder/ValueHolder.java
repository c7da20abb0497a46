/*
 * Holds one mutable value of type T in a public field.
 */
package app.holder;

public final class ValueHolder<T> {
    public T value;
}
