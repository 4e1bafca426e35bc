/*
 * Holds a single int count, starting at zero, that callers raise or lower by one or set outright.
 */
package app.counter;

public class Counter {

    private int count;


    public void increment() {
        count++;
    }

    public int getCount() {
        return count;
    }

    public void decrement() {
        count--;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
