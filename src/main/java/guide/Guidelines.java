package guide;

/** When the crop window shows its rule-of-thirds lines: never, while touched, or always. */
public enum Guidelines {
    OFF, ON_TOUCH, ON
}
