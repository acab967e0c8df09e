package android.support.transition;

public class a_2 {

    // Type 1 - Article, Type 2 - Other App
    private int type;
    private String title;
    private String image;
    private String shortText;
    private String description;
    private String link;

    public void f(String title) {
        this.title = title;
    }

    public void e(String image) {
        this.image = image;
    }

    public void i(String shortText) {
        this.shortText = shortText;
    }

    public void a(String description) {
        this.description = description;
    }

    public void a(int type) {
        this.type = type;
    }

    public void h(String link) {
        this.link = link;
    }

    public String g() {
        return title;
    }

    public int e() {
        return type;
    }

    public String i() {
        return link;
    }

    public String a() {
        return description;
    }

    public String getShortText() {
        return shortText;
    }
}
