/*
 * Plain holder; url is the only field and starts null.
 */
package app.model;

/**
 * One random-user video entry.
 */
public class ImageModel {
    public String url;
}
