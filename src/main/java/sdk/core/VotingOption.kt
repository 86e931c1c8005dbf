package sdk.core

/**
 * The voting choices a container offers on its cards; None offers no voting.
 */
enum class VotingOption {
    None,
    Useful,
    NotUseful
}
