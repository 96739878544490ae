/*
 * Declares the single method through which Dagger injects dependencies into a MessagingFragment.
 */
package iq.alkafeel.smartschools.ui.general.chat;

public interface MessagingFragment_GeneratedInjector {
    void injectMessagingFragment(MessagingFragment messagingFragment);
}
