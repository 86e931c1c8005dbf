package sections

/**
 * The loader of sectioned content that the injection graph binds (AppProviderFactory index 8);
 * nothing in the app calls a member of it.
 */
class SectionLoader
