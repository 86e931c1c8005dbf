/*
 * Lists, in a fixed order, the topics a customer can choose for a new secure message. Each entry
 * holds its resources and its SecureMessageSubTopic entries. Every sub-topic repeats its topic's
 * title resource before its own label. Some sub-topics also set an account type, a subject type or
 * an editable subject through named arguments. getLabelResId returns the title for list rows.
 */
package nz.co.belretro.droidbanking.contact.alrolia.common.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.securemessage.model.SecureMessageSubTopic
import nz.co.belretro.droidbanking.contact.R

/**
 * The topics a new secure message can be about, each with its title, description, icon and the
 * sub-topics offered for it. Topics travel between screens as their ordinal.
 */
enum class SecureMessageTopic(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val icon: Int,
    val subTopics: List<SecureMessageSubTopic>
) {
    /**
     * Only the general sub-topic here sets an account type, CARD. Travel plans and financial
     * difficulty leave it at its default.
     */
    CARDS(
        R.string.AlroLia_TopicCards, R.string.AlroLia_TopicCardsDescription, R.drawable.ic_credit_card,
        listOf(
            SecureMessageSubTopic(R.string.AlroLia_TopicCards, R.string.AlroLia_SubTopicCardsGeneral, accountType = SecureMessageAccountType.CARD),
            SecureMessageSubTopic(R.string.AlroLia_TopicCards, R.string.AlroLia_SubTopicCardsTravelPlans),
            SecureMessageSubTopic(R.string.AlroLia_TopicCards, R.string.AlroLia_SubTopicCardsFinancialDifficulty)
        )
    ),
    /**
     * The single sub-topic sets its account type to AccountTFlagSelector.
     */
    TERM_DEPOSITS(
        R.string.AlroLia_TopicTermDeposits, R.string.AlroLia_TopicTermDepositsDescription, R.drawable.ic_secure_message_topic,
        listOf(
            SecureMessageSubTopic(R.string.AlroLia_TopicTermDeposits, R.string.AlroLia_SubTopicTermDepositsGeneral, accountType = SecureMessageAccountType.AccountTFlagSelector)
        )
    ),
    /**
     * All three sub-topics pass only the topic and label, so every other argument keeps its
     * default.
     */
    HOME_LOANS(
        R.string.AlroLia_TopicHomeLoans, R.string.AlroLia_TopicHomeLoansDescription, R.drawable.ic_secure_message_topic,
        listOf(
            SecureMessageSubTopic(R.string.AlroLia_TopicHomeLoans, R.string.AlroLia_SubTopicEldaRexTopUp),
            SecureMessageSubTopic(R.string.AlroLia_TopicHomeLoans, R.string.AlroLia_SubTopicEldaRexApply),
            SecureMessageSubTopic(R.string.AlroLia_TopicHomeLoans, R.string.AlroLia_SubTopicEldaRexMove)
        )
    ),
    /**
     * With four sub-topics, this topic has the most. Because topics are passed as ordinals, moving
     * any entry changes which topic a given ordinal selects.
     */
    BUSINESS_LOAN(
        R.string.AlroLia_TopicBusinessLoan, R.string.AlroLia_TopicBusinessLoanDescription, R.drawable.ic_topic_business_loan_dn,
        listOf(
            SecureMessageSubTopic(R.string.AlroLia_TopicBusinessLoan, R.string.AlroLia_SubTopicBusinessLoanApply),
            SecureMessageSubTopic(R.string.AlroLia_TopicBusinessLoan, R.string.AlroLia_SubTopicBusinessLoanFindOut),
            SecureMessageSubTopic(R.string.AlroLia_TopicBusinessLoan, R.string.AlroLia_SubTopicBusinessLoanSupport),
            SecureMessageSubTopic(R.string.AlroLia_TopicBusinessLoan, R.string.AlroLia_SubTopicBusinessLoanGeneral)
        )
    ),
    /**
     * This is the only sub-topic that sets subjectType. TOPIC_AND_SUB_TOPIC makes its subject join
     * both labels.
     */
    TAX(
        R.string.AlroLia_TopicTax, R.string.AlroLia_TopicTaxDescription, R.drawable.ic_secure_message_topic,
        listOf(
            SecureMessageSubTopic(R.string.AlroLia_TopicTax, R.string.AlroLia_SubTopicTaxGeneral, subjectType = SecureMessageSubjectType.TOPIC_AND_SUB_TOPIC)
        )
    ),
    /**
     * Both sub-topics keep every default option.
     */
    INTERNATIONAL(
        R.string.AlroLia_TopicInternational, R.string.AlroLia_TopicInternationalDescription, R.drawable.ic_international_info_dn,
        listOf(
            SecureMessageSubTopic(R.string.AlroLia_TopicInternational, R.string.AlroLia_SubTopicInternationalSendMoney),
            SecureMessageSubTopic(R.string.AlroLia_TopicInternational, R.string.AlroLia_SubTopicInternationalTravelPlans)
        )
    ),
    /**
     * It shares the title, description, icon and sub-topic label with INSURANCE_OLD. The only
     * difference is subjectEditable = true.
     */
    INSURANCE(
        R.string.AlroLia_TopicInsurance, R.string.AlroLia_TopicInsuranceDescription, R.drawable.ic_secure_message_topic,
        listOf(
            SecureMessageSubTopic(R.string.AlroLia_TopicInsurance, R.string.AlroLia_SubTopicInsuranceGeneral, subjectEditable = true)
        )
    ),
    /**
     * It leaves subjectEditable at its default. Because the title resource is the same as
     * INSURANCE's, getLabelResId returns the same label for both.
     */
    INSURANCE_OLD(
        R.string.AlroLia_TopicInsurance, R.string.AlroLia_TopicInsuranceDescription, R.drawable.ic_secure_message_topic,
        listOf(
            SecureMessageSubTopic(R.string.AlroLia_TopicInsurance, R.string.AlroLia_SubTopicInsuranceGeneral)
        )
    ),
    /**
     * As the last entry, it has the highest ordinal. Only its enquiry sub-topic allows an edited
     * subject; the address change and feedback sub-topics keep the default.
     */
    GENERAL(
        R.string.AlroLia_TopicGeneral, R.string.AlroLia_TopicGeneralDescription, R.drawable.ic_secure_message_topic,
        listOf(
            SecureMessageSubTopic(R.string.AlroLia_TopicGeneral, R.string.AlroLia_SubTopicGeneralEnquiry, subjectEditable = true),
            SecureMessageSubTopic(R.string.AlroLia_TopicGeneral, R.string.AlroLia_SubTopicGeneralChangeAddress),
            SecureMessageSubTopic(R.string.AlroLia_TopicGeneral, R.string.AlroLia_SubTopicGeneralFeedback)
        )
    );

    /** The string that names this topic, as shown in the topic list. */
    @StringRes
    fun getLabelResId(): Int = title
}
