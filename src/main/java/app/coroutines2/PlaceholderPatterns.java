package app.coroutines2;

public final class PlaceholderPatterns
{
    // Matches placeholders written as !{name}, capturing the name.
    public static final kotlin.text.Regex PLACEHOLDER_PATTERN = new kotlin.text.Regex("\\!\\{([^}]*)\\}");
}
