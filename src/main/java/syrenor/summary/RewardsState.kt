/*
 * Holds the rewards scheme name for display, defaulting to an empty string.
 */
package syrenor.summary

data class RewardsState(
    val accountRewardsSchemeName: String = "",
)
