/*
 * Streams a JSON array of transaction objects, whose data sits in nested objects, into Transaction
 * instances appended to outTransactions in order. Each nested object is walked key by key with
 * lower-cased names, and unknown keys are skipped so extra fields never throw the reader off
 * position. Text fields default to empty strings, amounts that cannot be read become a
 * not-available Money, and a timestamp that fits none of the formats leaves date or time null. The
 * three date formats are per-reader fields, and SimpleDateFormat is not thread-safe, so one reader
 * should not parse on several threads at once.
 */
package app.transactions;

import android.content.Context;

import androidx.annotation.NonNull;

import app.coroutines3.DispatcherProvider;
import app.currency2.Currency;
import app.transactions4.AccountTransactionsContract.Listener;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.money.Money;
import nz.co.belretro.droidbanking.domain.transactions.Transaction;

import org.joda.time.LocalTime;

public final class TransactionListReader extends AbstractTransactionsParser
{
	/**
	 * Day-first date, tried before the ISO date; an ISO value fails here because a dash appears
	 * where a slash is expected.
	 */
	public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
	public final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
	/**
	 * Needs the full date, a T and HH:mm:ss, so a bare date fails it and leaves the time null.
	 */
	public final SimpleDateFormat isoTimestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

	public TransactionListReader(@NonNull Context context, String id, @NonNull Currency useCurrency, @NonNull Listener handler, @NonNull DispatcherProvider dispatchers)
	{
		super(context, id, useCurrency, handler, dispatchers);
	}

	/**
	 * Same null handling as in StatementTransactionReader: a JSON null is consumed and returned as
	 * null.
	 */
	private static String nextStringOrNull(@NonNull com.google.gson.stream.JsonReader reader) throws IOException
	{
		if(reader.peek() == com.google.gson.stream.JsonToken.NULL)
		{
			reader.nextNull();
			return null;
		}
		return reader.nextString();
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
				String name = reader.nextName().toLowerCase();
				if("id".equals(name))
				{
					tran.id = reader.nextString();
				}
				else if("value".equals(name))
				{
					// Only the amount inside the value object is read; if nextDouble fails,
					// skipValue consumes the leftover token and the transaction gets the
					// not-available Money, so "amount": null does not abort the list.
					reader.beginObject();
					while(reader.hasNext())
					{
						name = reader.nextName().toLowerCase();
						if("amount".equals(name))
						{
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
						else
							reader.skipValue();
					}
					reader.endObject();
				}
				else if("thisaccount".equals(name))
				{
					reader.beginObject();
					while(reader.hasNext())
					{
						name = reader.nextName().toLowerCase();
						// The account hash from this object is stored as the transaction's
						// accountId.
						if("accounthash".equals(name))
						{
							tran.accountId = reader.nextString();
						}
						else if("details".equals(name))
						{
							// This account's details fill particulars, code and reference, while
							// the same keys under otherAccount fill the other-party fields.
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
						else
							reader.skipValue();
					}
					reader.endObject();
				}
				else if("otheraccount".equals(name))
				{
					reader.beginObject();
					while(reader.hasNext())
					{
						name = reader.nextName().toLowerCase();
						if("accountnumber".equals(name))
						{
							String val = nextStringOrNull(reader);
							if(val == null)
								val = "";
							tran.toAccount = val;
						}
						else if("holder".equals(name))
						{
							reader.beginObject();
							while(reader.hasNext())
							{
								name = reader.nextName().toLowerCase();
								if("name".equals(name))
								{
									String val = nextStringOrNull(reader);
									// The holder name fills both otherPartyName and description,
									// and null becomes an empty string in both.
									tran.otherPartyName = tran.description = val == null ? "" : val;
								}
								else
									reader.skipValue();
							}
							reader.endObject();
						}
						else if("details".equals(name))
						{
							reader.beginObject();
							while(reader.hasNext())
							{
								name = reader.nextName().toLowerCase();
								if("particulars".equals(name))
								{
									String val = nextStringOrNull(reader);
									if(val == null)
										val = "";
									tran.otherParticulars = val;
								}
								else if("code".equals(name))
								{
									String val = nextStringOrNull(reader);
									if(val == null)
										val = "";
									tran.otherCode = val;
								}
								else if("reference".equals(name))
								{
									String val = nextStringOrNull(reader);
									if(val == null)
										val = "";
									tran.otherReference = val;
								}
								else
									reader.skipValue();
							}
							reader.endObject();
						}
						else
							reader.skipValue();
					}
					reader.endObject();
				}
				else if("status".equals(name))
				{
					reader.beginObject();
					while(reader.hasNext())
					{
						name = reader.nextName().toLowerCase();
						if("code".equals(name))
						{
							// Case-sensitive mapping: "POSTED" gives Processed, "HOLD" gives
							// Pending, and any other value, including null, leaves status None.
							String val = nextStringOrNull(reader);
							Transaction.Status status = Transaction.Status.None;
							if("POSTED".equals(val))
								status = Transaction.Status.Processed;
							else if("HOLD".equals(val))
								status = Transaction.Status.Pending;
							tran.setStatus(status);
							if("HOLD".equals(val))
							{
							}
						}
						else
							reader.skipValue();
					}
					reader.endObject();
				}
				else if("runningbalance".equals(name))
				{
					reader.beginObject();
					while(reader.hasNext())
					{
						name = reader.nextName().toLowerCase();
						if("amount".equals(name))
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
						else
							reader.skipValue();
					}
					reader.endObject();
				}
				else if("timestamp".equals(name))
				{
					// One string feeds both date and time: for yyyy-MM-ddTHH:mm:ss the day-first
					// format fails, the ISO date format reads the leading date and ignores the
					// rest, and the timestamp format supplies the time.
					String val = nextStringOrNull(reader);
					Date date = null;
					if(val != null)
					{
						try
						{
							date = dateFormat.parse(val);
						}
						catch(ParseException ex)
						{
							// Swallow the exception and try parsing with ISO format
							try
							{
								date = isoDateFormat.parse(val);
							}
							catch(ParseException isoEx)
							{
								// Swallow this exception as well
								date = null;
							}
						}
					}
					// A value that neither date format accepts leaves date null without logging.
					tran.date = date;
					LocalTime localTime = null;
					if(val != null)
					{
						try
						{
							// LocalTime.fromDateFields takes the clock fields from the parsed
							// Date, so the time matches the text; any parse failure, including the
							// day-first form, leaves time null.
							localTime = LocalTime.fromDateFields(isoTimestampFormat.parse(val));
						}
						catch(Exception ex)
						{
							// Swallow the exception
							localTime = null;
						}
					}
					tran.time = localTime;
				}
				else if("type".equals(name))
				{
					reader.beginObject();
					while(reader.hasNext())
					{
						name = reader.nextName().toLowerCase();
						if("code".equals(name))
						{
							// Read with nextString, so code and description must be strings or
							// numbers; a JSON null here throws.
							tran.setTypeCode(reader.nextString());
						}
						else if("description".equals(name))
						{
							tran.setTypeDescription(reader.nextString());
						}
						else
							reader.skipValue();
					}
					reader.endObject();
				}
				else
					reader.skipValue();
			}
			reader.endObject();

			outTransactions.add(tran);
		}
		reader.endArray();

	}
}
