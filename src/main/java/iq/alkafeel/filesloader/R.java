package iq.alkafeel.filesloader;

public final class R {
    private R() {}
}
