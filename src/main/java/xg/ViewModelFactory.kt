package xg

/** The injection root's view-model factory, under the name the term-deposit details screen injects. */
typealias ViewModelFactory = androidx.lifecycle.ViewModelProvider.Factory
