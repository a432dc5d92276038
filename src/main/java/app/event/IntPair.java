/*
 * Plain mutable pair of ints whose equality is by identity, since equals is not overridden.
 */
package app.event;

/**
 * Holds two integer values.
 */
public class IntPair {

    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
