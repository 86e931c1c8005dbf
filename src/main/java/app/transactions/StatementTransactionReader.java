/*
 * Streams a JSON array of statement transaction objects into Transaction instances, appending each
 * one to outTransactions in array order. Top-level keys are lower-cased with an English locale so
 * matching ignores case, and unrecognised keys are skipped so the reader stays aligned. Missing
 * text fields become empty strings via nextStringOrNull, and unreadable amounts become a Money
 * carrying the localized not-available text instead of aborting the whole list. The constructor
 * only forwards its arguments to AbstractTransactionsParser, whose context field supplies that
 * text.
 */
package app.transactions;

import timber.log.Timber;

import android.content.Context;

import androidx.annotation.NonNull;

import app.coroutines3.DispatcherProvider;
import app.currency2.Currency;
import app.transactions4.AccountTransactionsContract.Listener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.money.Money;
import nz.co.belretro.droidbanking.domain.transactions.Transaction;
import nz.co.belretro.droidbanking.util.DateFormats;
import nz.co.belretro.droidbanking.util.StringUtil;

import org.joda.time.LocalTime;

public final class StatementTransactionReader extends AbstractTransactionsParser
{
	public StatementTransactionReader(Context context, String id, Currency useCurrency, Listener handler, DispatcherProvider dispatchers)
	{
		super(context, id, useCurrency, handler, dispatchers);
	}

	@Override
	public final void parseTransaction(@NonNull Currency currency, @NonNull ArrayList outTransactions, @NonNull com.google.gson.stream.JsonReader reader) throws IOException
	{
		reader.beginArray();
		while(reader.hasNext())
		{
			reader.beginObject();
			Transaction tran = new Transaction();
			while(reader.hasNext())
			{
				String name = reader.nextName().toLowerCase(Locale.ENGLISH);
				if("transactionidentifier".equals(name))
				{
					tran.id = reader.nextString();
				}
				else if("amount".equals(name))
				{
					// If nextDouble fails, skipValue consumes whatever token it left, so parsing
					// continues; for "amount": null the transaction gets the not-available Money.
					try
					{
						tran.amount = new Money(reader.nextDouble(), currency);
					}
					catch(Exception ex)
					{
						reader.skipValue();
						tran.amount = new Money(currency, context.getString(R.string.AccountBalancesActivity_NotAvailable));
					}
				}
				else if("fromstatementdetails".equals(name))
				{
					// This nested object's particulars, code and reference fill the transaction's
					// own detail fields; nested keys are lower-cased with the default locale.
					reader.beginObject();
					while(reader.hasNext())
					{
						name = reader.nextName().toLowerCase();
						if("particulars".equals(name))
						{
							String val = nextStringOrNull(reader);
							if(val == null)
								val = "";
							tran.particulars = val;
						}
						else if("code".equals(name))
						{
							String val = nextStringOrNull(reader);
							if(val == null)
								val = "";
							tran.code = val;
						}
						else if("reference".equals(name))
						{
							String val = nextStringOrNull(reader);
							if(val == null)
								val = "";
							tran.reference = val;
						}
						else
							reader.skipValue();
					}
					reader.endObject();
				}
				else if("otherpartyname".equals(name))
				{
					String val = nextStringOrNull(reader);
					if(val == null)
						val = "";
					tran.otherPartyName = val;
				}
				else if("toaccount".equals(name))
				{
					String val = nextStringOrNull(reader);
					if(val == null)
						val = "";
					tran.toAccount = val;
				}
				else if("realtime".equals(name))
				{
					// The flag is read and discarded so the reader advances past it.
					reader.nextBoolean();
				}
				else if("status".equals(name))
				{
					// Matching is case-sensitive: "PROCESSED" gives Processed, "PENDING" gives
					// Pending, and anything else, including null or lower-case text, leaves status
					// None.
					String val = nextStringOrNull(reader);
					Transaction.Status status = Transaction.Status.None;
					if("PROCESSED".equals(val))
						status = Transaction.Status.Processed;
					else if("PENDING".equals(val))
						status = Transaction.Status.Pending;
					tran.setStatus(status);
				}
				else if("runningbalance".equals(name))
				{
					try
					{
						tran.runningBalance = new Money(reader.nextDouble(), currency);
					}
					catch(Exception ex)
					{
						reader.skipValue();
						tran.runningBalance = new Money(currency, context.getString(R.string.AccountBalancesActivity_NotAvailable));
					}
				}
				else if("date".equals(name))
				{
					String val = nextStringOrNull(reader);
					tran.date = StringUtil.parseDate(val);
				}
				else if("time".equals(name))
				{
					String val = nextStringOrNull(reader);
					LocalTime time = null;
					if(val != null)
					{
						try
						{
							// A value that does not fit DateFormats.timeFormatter is logged and
							// leaves time null rather than failing the transaction.
							time = LocalTime.parse(val, DateFormats.timeFormatter);
						}
						catch(IllegalArgumentException ex)
						{
							Timber.e(ex, "Unable to parse %s into a time", new Object[]{val});
						}
					}
					tran.time = time;
				}
				else if("transactiontypecode".equals(name))
				{
					// Read with nextString, so this value must be a string or number; a JSON null
					// here throws and ends parsing.
					tran.setTypeCode(reader.nextString());
				}
				else if("transactiontypedescription".equals(name))
				{
					tran.setTypeDescription(reader.nextString());
				}
				else if("description".equals(name))
				{
					String val = nextStringOrNull(reader);
					if(val == null)
						val = "";
					tran.description = val;
				}
				else if("pendingmessagetype".equals(name))
				{
					String val = nextStringOrNull(reader);
					// Defaults to Merchant, and only a value equal to BNZ ignoring case switches
					// it, so "bnz" gives BNZ while null or blank stays Merchant.
					tran.pendingMessageType = Transaction.PendingMessageType.Merchant;
					if(!StringUtil.isBlank(val) && "BNZ".equals(val.toUpperCase(Locale.ENGLISH)))
						tran.pendingMessageType = Transaction.PendingMessageType.BNZ;
				}
				else if("accountid".equals(name))
				{
					tran.accountId = reader.nextString();
				}
				else
					reader.skipValue();
			}
			reader.endObject();

			outTransactions.add(tran);
		}
		reader.endArray();
	}

	private static String nextStringOrNull(com.google.gson.stream.JsonReader reader) throws IOException
	{
		// Consumes a JSON null and reports it as null; otherwise nextString returns strings and
		// numbers as text.
		if(reader.peek() == com.google.gson.stream.JsonToken.NULL)
		{
			reader.nextNull();
			return null;
		}
		return reader.nextString();
	}
}
