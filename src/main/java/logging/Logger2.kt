package logging

/** The same logging front as Logger, under the name most of the app uses. */
typealias Logger2 = Logger
