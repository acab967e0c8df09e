/*
 * A mutable holder for one entry's contact details and text, filled through setters and read
 * through getters. ArticleAdapter shows only its name, and the test helper Fixtures.titles uses
 * that name as a row's title.
 */
package android.support.transition;

public class PageItem {

    /**
     * May hold HTML markup, since ArticleAdapter passes it through Html.fromHtml before display.
     */
    private String name;
    private String mobile;
    private String telephone;
    private String finalImage;
    private String fax;
    private String email;
    private String header;
    private String description;

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setFinalImage(String finalImage) {
        this.finalImage = finalImage;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public String getFinalImage() {
        return finalImage;
    }

    public String getDescription() {
        return description;
    }
}
