/*
 * Abstract local ReviewService base that hands BinderBase a null descriptor.
 */
package extraction.bridge;

public abstract class ReviewServiceStub extends BinderBase implements ReviewService {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected ReviewServiceStub() {
        super(null);
    }
}
