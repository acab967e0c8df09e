// Stand-in for Facebook Audience Network's AdError, which is not served.
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() {
        return "No ad: this stand-in never has one";
    }
}
