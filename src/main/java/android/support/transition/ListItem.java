/*
 * A mutable row for the main screens. loadMainTitles fills it either from an article's main-level
 * columns (type 1) or from a moreapps row (type 2), and the e adapter reads it.
 */
package android.support.transition;

public class ListItem {

    // Type 1 - Article, Type 2 - Other App
    private int type;
    private String title;
    private String image;
    private String shortTitle;
    private String description;
    /**
     * loadMainTitles sets this only for type 2 rows, so article rows leave it null.
     */
    private String link;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getShortTitle() {
        return shortTitle;
    }
}
