/*
 * Subclass of AndroidX FileProvider that adds no behaviour of its own.
 */
package iq.alkafeel.smartschools.utils;

public class FileProvider extends androidx.core.content.FileProvider {

}
