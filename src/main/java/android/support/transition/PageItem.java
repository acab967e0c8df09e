package android.support.transition;

public class PageItem {

    private String name;
    private String mobile;
    private String telephone;
    private String finalImage;
    private String fax;
    private String email;
    private String header;
    private String description;

    public void h(String name) {
        this.name = name;
    }

    public void g(String mobile) {
        this.mobile = mobile;
    }

    public void j(String telephone) {
        this.telephone = telephone;
    }

    public void d(String finalImage) {
        this.finalImage = finalImage;
    }

    public void c(String fax) {
        this.fax = fax;
    }

    public void b(String email) {
        this.email = email;
    }

    public void i(String header) {
        this.header = header;
    }

    public void a(String description) {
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
