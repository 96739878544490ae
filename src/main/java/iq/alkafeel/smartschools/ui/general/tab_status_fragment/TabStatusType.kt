/*
 * The three states TabStatusFragment can display inside a tab.
 */
package iq.alkafeel.smartschools.ui.general.tab_status_fragment

enum class TabStatusType {
    Error, Empty, Progress
}
