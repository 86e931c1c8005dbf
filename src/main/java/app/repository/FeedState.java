/*
 * Feed outcomes Success, Failure, Loading and Empty, each a final subclass holding no data.
 */
package app.repository;

public abstract class FeedState {
    
    public static final class Success extends FeedState {}
    
    public static final class Failure extends FeedState {}
    
    public static final class Loading extends FeedState {}
    
    public static final class Empty extends FeedState {}
}
