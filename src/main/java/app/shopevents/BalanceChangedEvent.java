package app.shopevents;

/**
 * Posted after the coin balance changed outside the screen that shows it.
 */
public class BalanceChangedEvent {
}
