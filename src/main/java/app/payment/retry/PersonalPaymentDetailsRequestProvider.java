/*
 * Fetches one payment's details from the server and maps the JSON into a BasePayment kept in the
 * account repository. showMessage sends a query for /api/payments/ plus the id. Its listener
 * passes network errors and failures to the presenter's listener. On a response, parsePayment
 * decodes the text with Gson into a PaymentDto and hands it to toBasePayment. toBasePayment reuses
 * the repository's payment with that id or creates one, fills it from the DTO and writes it back
 * with updatePayment. Parse failures are logged through the MessageLogger and end as
 * onRequestFailed with a localized message.
 */
package app.payment.retry;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import app.logging3.MessageLogger;
import app.network3.NetworkService;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.domain.money.Money;
import nz.co.belretro.droidbanking.domain.payments.BasePayment;
import nz.co.belretro.droidbanking.domain.payments.PaymentType;
import nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto.PaymentDto;
import nz.co.belretro.droidbanking.util.StringUtil;
import app.payment.list.PaymentListView;
import presenter.BasePresenter;
import accounts3.AccountRepository;
import statements.StatementDetails;

/**
 * Results and errors of showMessage reach callers through the inherited listener field, not
 * through return values.
 */
public final class PersonalPaymentDetailsRequestProvider extends BasePresenter<PaymentListView.PaymentListCallback> implements PaymentListView {
    @NonNull
    public final Context context;
    /**
     * Receives one Throwable for each response that cannot be turned into a payment; see
     * parsePayment.
     */
    public final MessageLogger errorReporter;
    /**
     * Read for existing payments and account display names, and written to through updatePayment
     * after each successful mapping.
     */
    public final AccountRepository paymentRepository;
    /**
     * Sends the details request in showMessage.
     */
    public final NetworkService requestClient;

    /**
     * All four collaborators are required and kept as given; nothing is requested until
     * showMessage is called.
     */
    public PersonalPaymentDetailsRequestProvider(@NonNull Context context, @NonNull MessageLogger messageLogger, @NonNull NetworkService networkService, @NonNull AccountRepository accountRepository) {
        super(PaymentListView.PaymentListCallback.class);
        this.context = context;
        this.paymentRepository = accountRepository;
        this.requestClient = networkService;
        this.errorReporter = messageLogger;
    }

    /**
     * Needs a non-null id and thisParty.accountId, else throws JsonParseException. A payment already in the
     * repository is changed in place, so a later throw leaves it partly overwritten and not passed
     * to updatePayment.
     */
    public final BasePayment toBasePayment(PaymentDto paymentDto) {
        // The id check comes first, so a DTO with no id throws before the repository is touched.
        String paymentId = paymentDto.id;
        if (paymentId != null) {
            AccountRepository accountRepository = this.paymentRepository;
            // Looking up by id means a payment the repository already holds is updated as the same
            // object rather than replaced by a new one.
            BasePayment basePayment = accountRepository.getPaymentById(paymentId);
            if (basePayment == null) {
                basePayment = new BasePayment();
            }
            // Marked as a single payment, not an instruction, whatever the stored object was
            // before.
            basePayment.isInstruction = false;
            basePayment.id = paymentDto.id;
            basePayment.amount = new Money(paymentDto.amount);
            // actions, thisParty, otherParty, type and state are read without null checks, so a
            // DTO missing any of them throws NullPointerException, which parsePayment does not
            // catch.
            basePayment.deleteAllowed = paymentDto.actions.deleteAllowed;
            String accountId = paymentDto.thisParty.accountId;
            if (accountId != null) {
                basePayment.accountId = accountId;
                // When no account matches, accountName keeps whatever value the object already
                // had.
                Account accountByName = accountRepository.getAccountByName(accountId);
                if (accountByName != null) {
                    String accountName = accountByName.getDisplayName();
                    basePayment.accountName = accountName == null ? "" : accountName;
                }
                String otherPartyName = paymentDto.otherParty.name;
                // payeeName is set here for every branch below; the bank-account branch sets the
                // same value again.
                basePayment.payeeName = otherPartyName == null ? "" : otherPartyName;
                basePayment.paymentDate = StringUtil.parseDate(paymentDto.date);
                basePayment.setPaymentType(new PaymentType(PaymentType.PaymentTypeCode.fromCode(paymentDto.type.code), paymentDto.type.description));
                BasePayment.PaymentSubType subType = BasePayment.PaymentSubType.fromCode(paymentDto.type.subCode);
                // An unrecognised or missing sub code maps to None rather than null, and
                // typeDetails is given the same value next.
                if (subType == null) {
                    basePayment.subType = BasePayment.PaymentSubType.None;
                } else {
                    basePayment.subType = subType;
                }
                basePayment.typeDetails.subType = basePayment.subType;
                String subTypeCode = paymentDto.type.subCode;
                // The raw sub code is kept alongside the mapped enum, with null stored as an empty
                // string.
                if (subTypeCode == null) {
                    subTypeCode = "";
                }
                basePayment.subTypeCode = subTypeCode;
                BasePayment.PaymentStatus status = BasePayment.PaymentStatus.fromCode(paymentDto.state.code);
                // An unmapped state code falls back to Pending, and in that case details.status is
                // left as it was.
                if (status == null) {
                    basePayment.status = BasePayment.PaymentStatus.Pending;
                } else {
                    basePayment.status = status;
                    basePayment.details.status = status;
                }
                // Only an Unknown status records the raw state code; any other status leaves
                // unknownStatusCode unchanged.
                if (basePayment.status == BasePayment.PaymentStatus.Unknown) {
                    basePayment.unknownStatusCode = paymentDto.state.code;
                }
                BasePayment.PaymentStatusLevel statusLevel = BasePayment.PaymentStatusLevel.fromCode(paymentDto.state.level);
                // A missing or unmapped level defaults to Info.
                if (statusLevel == null) {
                    basePayment.statusLevel = BasePayment.PaymentStatusLevel.Info;
                } else {
                    basePayment.statusLevel = statusLevel;
                }
                // A fresh StatementDetails is built each time, so no earlier values survive; both
                // parties' statementDetails objects must be non-null.
                StatementDetails statementDetails = new StatementDetails();
                statementDetails.setCode(paymentDto.thisParty.statementDetails.code);
                statementDetails.setParticulars(paymentDto.thisParty.statementDetails.particulars);
                statementDetails.setReference(paymentDto.thisParty.statementDetails.reference);
                statementDetails.setOtherCode(paymentDto.otherParty.statementDetails.code);
                statementDetails.setOtherParticulars(paymentDto.otherParty.statementDetails.particulars);
                statementDetails.setOtherReference(paymentDto.otherParty.statementDetails.reference);
                basePayment.statementDetails = statementDetails;
                // The other party is read in this order: bank account, then own account id, then
                // tax details. If none is present, JsonParseException is thrown.
                PaymentDto.Party.Account account = paymentDto.otherParty.account;
                if (account != null) {
                    String payeeName = paymentDto.otherParty.name;
                    if (payeeName == null) {
                        payeeName = "";
                    }
                    basePayment.payeeName = payeeName;
                    String formattedAccountNumber;
                    // A non-blank account number is rebuilt from its four parts joined by dashes,
                    // e.g. bank 12, branch 3456, number 0123456, suffix 00 gives
                    // 12-3456-0123456-00; otherwise the preformatted number from the server, or an
                    // empty string, is used.
                    if (StringUtil.isBlank(account.accountNumber)) {
                        formattedAccountNumber = account.formattedAccountNumber;
                        if (formattedAccountNumber == null) {
                            formattedAccountNumber = "";
                        }
                    } else {
                        formattedAccountNumber = account.bank + "-" + account.branch + "-" + account.accountNumber + "-" + account.suffix;
                    }
                    basePayment.otherPartyAccount = formattedAccountNumber == null ? "" : formattedAccountNumber;
                } else if (!StringUtil.isBlank(paymentDto.otherParty.accountId)) {
                    basePayment.otherPartyAccountId = paymentDto.otherParty.accountId;
                    Account ownAccount = accountRepository.getAccountByName(paymentDto.otherParty.accountId);
                    if (ownAccount != null) {
                        String ownAccountName = ownAccount.getDisplayName();
                        basePayment.otherPartyAccount = ownAccountName == null ? "" : ownAccountName;
                    }
                } else {
                    PaymentDto.Party.Tax tax = paymentDto.otherParty.tax;
                    if (tax != null) {
                        basePayment.taxEndPeriodDate = StringUtil.parseDate(tax.endPeriodDate);
                        PaymentDto.Party.Tax currentTax = paymentDto.otherParty.tax;
                        String irdNumber = currentTax.irdNumber;
                        if (irdNumber == null) {
                            irdNumber = "";
                        }
                        basePayment.irdNumber = irdNumber;
                        // taxType is read without a null check.
                        PaymentDto.Party.Tax.TaxType taxType = currentTax.taxType;
                        String description = taxType.description;
                        basePayment.taxTypeDescription = description == null ? "" : description;
                        String code = taxType.code;
                        // Strips a trailing tax type code, and a dash before it, from the description.
                        if (description != null && description.trim().length() != 0) {
                            if (code != null && code.trim().length() != 0) {
                                // codeStart is where a code of that length would begin at the end
                                // of the description; a code longer than the description makes it
                                // negative, and substring then throws
                                // StringIndexOutOfBoundsException.
                                int codeStart = description.length() - code.length();
                                String suffix = description.substring(codeStart);
                                // The match ignores case and surrounding spaces; if it fails, the
                                // full description becomes the name.
                                if (code.trim().equalsIgnoreCase(suffix.trim())) {
                                    // For example, description "Example Tax - EXT" with code "EXT"
                                    // leaves "Example Tax -"; dropping the trailing dash and
                                    // trimming then gives "Example Tax".
                                    String prefix = description.substring(0, codeStart).trim();
                                    description = prefix.endsWith("-") ? prefix.substring(0, prefix.length() - 1).trim() : prefix;
                                }
                            }
                        } else {
                            // A blank description gives an empty taxTypeName, while
                            // taxTypeDescription above keeps the original text.
                            description = "";
                        }
                        basePayment.taxTypeName = description == null ? "" : description;
                    } else {
                        throw new JsonParseException("other party is incomplete");
                    }
                }
                // These resets run on every successful mapping: the placement indexes go to -1 and
                // the note is cleared, even on an object reused from the repository.
                basePayment.detailsLoaded = true;
                basePayment.sectionIndex = -1;
                basePayment.itemIndex = -1;
                basePayment.note = "";
                // The object is saved only after every field is set; each throw above skips this
                // call.
                accountRepository.updatePayment(basePayment);
                return basePayment;
            }
            throw new JsonParseException("thisParty.accountId is mandatory and can't be null.");
        }
        throw new JsonParseException("Id of a payment is mandatory and can't be null.");
    }

    @Override // app.payment.list.PaymentListView
    public final void showMessage(@NonNull String paymentId) {
        // The payment id is appended to the path unchanged; the first argument names the query.
        this.requestClient.buildJsonQuery("PaymentDetails", "/api/payments/".concat(paymentId), new NetworkService.RequestListener() {
            @Override // app.network3.NetworkService.RequestListener
            public final void onError(int errorCode, @Nullable String errorMessage) {
                PersonalPaymentDetailsRequestProvider personalPaymentDetailsRequestProvider = PersonalPaymentDetailsRequestProvider.this;
                // A null message becomes an empty string, so the callback always receives non-null
                // text.
                if (errorMessage == null) {
                    errorMessage = "";
                }
                // onError and onRequestFailure report through different callback methods.
                personalPaymentDetailsRequestProvider.listener.onError(errorMessage);
            }

            @Override // app.network3.NetworkService.RequestListener
            public final void onRequestFailure(int errorCode, @Nullable String errorMessage) {
                PersonalPaymentDetailsRequestProvider personalPaymentDetailsRequestProvider = PersonalPaymentDetailsRequestProvider.this;
                if (errorMessage == null) {
                    errorMessage = "";
                }
                personalPaymentDetailsRequestProvider.listener.onRequestFailed(errorMessage);
            }

            @Override // app.network3.NetworkService.RequestListener
            public final void onResponse(@Nullable String jsonResponse) {
                PersonalPaymentDetailsRequestProvider personalPaymentDetailsRequestProvider = PersonalPaymentDetailsRequestProvider.this;
                try {
                    // parsePayment either returns a payment or throws IllegalArgumentException
                    // after logging; a returned payment goes straight to onPaymentLoaded.
                    personalPaymentDetailsRequestProvider.listener.onPaymentLoaded(PersonalPaymentDetailsRequestProvider.parsePayment(personalPaymentDetailsRequestProvider, jsonResponse));
                } catch (IllegalArgumentException unused) {
                    // Only IllegalArgumentException is turned into a failure callback; any other
                    // exception from the mapping leaves this method.
                    personalPaymentDetailsRequestProvider.listener.onRequestFailed(personalPaymentDetailsRequestProvider.context.getString(R.string.Payments_Provider_RequestFailed));
                }
            }
        });
    }

    /**
     * Returns the mapped payment, or throws IllegalArgumentException after logging either a
     * missing DTO or a JsonParseException with its cause.
     */
    public static BasePayment parsePayment(PersonalPaymentDetailsRequestProvider personalPaymentDetailsRequestProvider, String jsonResponse) {
        MessageLogger messageLogger = personalPaymentDetailsRequestProvider.errorReporter;
        try {
            // Gson returns null for a null or empty response, which takes the logging path below;
            // malformed JSON throws JsonSyntaxException, a JsonParseException, and is caught
            // together with mapping errors from toBasePayment.
            PaymentDto paymentDto = new Gson().fromJson(jsonResponse, PaymentDto.class);
            if (paymentDto != null) {
                return personalPaymentDetailsRequestProvider.toBasePayment(paymentDto);
            }
            messageLogger.logException(new Throwable("PersonalPaymentDetailsRequestProvider Unable to parse Payments from the server response."));
        } catch (JsonParseException e) {
            // The original exception is kept as the cause of the logged Throwable.
            messageLogger.logException(new Throwable("PersonalPaymentDetailsRequestProvider", e));
        }
        // Reached for a null DTO and for a parse or mapping error alike, so the caller sees one
        // exception type for both.
        throw new IllegalArgumentException("Unable to parse the payment detail response");
    }
}
