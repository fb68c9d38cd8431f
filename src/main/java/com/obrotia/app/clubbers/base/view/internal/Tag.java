/*
 * Holds one parsed text segment. A segment is either normal text or custom text that carries
 * colour, size, background and bold, italic and underline flags. Fields are filled only by the two
 * factories. The integer style fields start at NOT_SET_INTEGER, and normal tags keep them that
 * way. The flags default to false.
 */
package com.obrotia.app.clubbers.base.view.internal;

public class Tag {
    /**
     * Marks a colour, size or background that was not given.
     */
    public static final int NOT_SET_INTEGER = -1;

    private String text;
    private int color;
    private int size;
    private int background;
    private boolean isCustomTag;
    private boolean bold;
    private boolean italic;
    private boolean underline;

    public Tag() {
        this.color = NOT_SET_INTEGER;
        this.size = NOT_SET_INTEGER;
        this.background = NOT_SET_INTEGER;
    }

    @Override
    public String toString() {
        // Prints the colour in base 16. An unset colour prints as "-1", because Integer.toString
        // keeps the sign.
        return "[" + text + ", color: " + Integer.toString(color, 16) + "type: " + (isCustomTag ? " CUSTOM " : " NORMAL ") + "]";
    }

    /**
     * Only the text is set. The style fields stay unset and isCustomTag is false, so TagTextView
     * appends it without spans.
     */
    public static Tag createNormalTag(String text) {
        Tag tag = new Tag();
        tag.text = text;
        tag.isCustomTag = false;
        return tag;
    }

    /**
     * Copies every style value as given. The caller passes NOT_SET_INTEGER for any value it does
     * not have.
     */
    public static Tag createCustomTag(String text,
                                      int color,
                                      int size,
                                      boolean isBold,
                                      boolean isItalic,
                                      boolean isUnderline,
                                      int background) {
        Tag tag = new Tag();
        tag.text = text;
        tag.color = color;
        tag.size = size;
        tag.bold = isBold;
        tag.italic = isItalic;
        tag.underline = isUnderline;
        tag.background = background;
        tag.isCustomTag = true;
        return tag;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }

    public int getBackground() {
        return background;
    }

    public boolean isCustomTag() {
        return isCustomTag;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderline() {
        return underline;
    }
}
