package app.maybe;

/**
 * Fieldless Maybe subtype, made with new, unlike the shared Empty instance.
 */
public final class Nothing extends Maybe {

    public Nothing(){
        super();
    }
}
