package iq.alkafeel.utils;

import androidx.core.content.FileProvider;

/**
 * FileProvider that helps in creating Uris which starts with content protocol.
 * */
public class AlkafeelHelperFileProvider extends FileProvider {





}
