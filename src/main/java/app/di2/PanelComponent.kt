package app.di2

/**
 * Injects the lump-sum assessment panels (StandardAssessmentPanel, ArrearsAssessmentPanel), which
 * reach it through ActivityInjector.component().
 */
interface PanelComponent {
    fun inject(target: Any)
}
