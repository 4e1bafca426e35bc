package base.shop;

/**
 * A place from which a promotion is opened.
 */
public interface PromoSlot {
}
