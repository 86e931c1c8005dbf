package app.coroutines2;

public final class PlaceholderPatterns
{
    // Matches placeholders written as !{name}, capturing the name.
    public static final dd.f PLACEHOLDER_PATTERN = new dd.f("\\!\\{([^}]*)\\}");
}
