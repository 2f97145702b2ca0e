package unnamed;

public class TextHelper {

    /**
     * True for null or an empty string.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
