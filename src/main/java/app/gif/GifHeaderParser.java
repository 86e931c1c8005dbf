package app.gif;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import app.gif.b_2;
import app.gif.c_2;

/**
 * Parses GIF header data from {@link #buffer} into {@link #header}.
 */
public final class GifHeaderParser {
	/**
	 * Sub-block lengths are one byte (at most 255), so 256 bytes always fit.
	 */
	public final byte[] block = new byte[256];
	public int blockSize = 0;

	public ByteBuffer buffer;
	public c_2 header;

	public final boolean hasError() {
		return header.b != 0;
	}

	/**
	 * Parses the GIF header and the frame descriptors from {@link #buffer}. On a parse error the header status is set
	 * to a non-zero value.
	 *
	 * @return the parsed header.
	 */
	@NonNull
	public final c_2 parseHeader2() {
		// The buffer must be set before parsing.
		if (buffer == null) {
			throw new IllegalStateException("You must call setData() before parseHeader()");
		}
		// A header already in error is returned without reading more bytes.
		if (hasError()) {
			return header;
		}

		readHeader();
		if (!hasError()) {
			readContents();
		}
		return header;
	}

	/** Reads GIF file header information. */
	private void readHeader() {
		String id = "";
		// Six bytes: "GIF" plus a version; only the prefix is checked.
		for (int i = 0; i < 6; i++) {
			id += (char) readByte();
		}

		if (!id.startsWith("GIF")) {
			header.b = 1; // format error
			return;
		}

		// Sets the global table flag and size; size field 2 gives 2^(2+1) = 8 colors.
		readLSD();
		if (header.h && !hasError()) {
			// Global color table and background color.
			header.a = readColorTable(header.i);
			// The background index is 0–255 and the table always has 256 entries.
			if (header.a != null) {
				header.k = header.a[header.j];
			}
		}
	}

	/**
	 * Reads Logical Screen Descriptor.
	 */
	private void readLSD() {
		// Logical screen size.
		header.f = buffer.getShort();
		// Read in the buffer's byte order and signed; GIF fields are little-endian.
		header.g = buffer.getShort();

		// Packed fields
		int packed = readByte();
		// 1   : global color table flag.
		header.h = (packed & 0x80) != 0;
		// 2-4 : color resolution.
		// 5   : gct sort flag.
		// 6-8 : gct size.
		header.i = (int) Math.pow(2, (packed & 7) + 1);

		header.j = readByte(); // background color index.
		readByte(); // pixel aspect ratio, not stored
	}

	/**
	 * Reads the GIF content blocks: extensions, image descriptors and the terminator.
	 */
	@SuppressWarnings("NumericOverflow")
	private void readContents() {
		boolean done = false;
		while (!done && !hasError() && header.c <= Integer.MAX_VALUE) {
			// Past the end readByte returns 0, which hits default and sets the error, ending the
			// loop.
			int code = readByte();
			switch (code) {
				case 0x2C: // image separator
					// An image with no preceding graphics control extension gets a fresh b_2.
					if (header.d == null) {
						header.d = new b_2();
					}
					readBitmap();
					break;
				case 0x21: // extension
					code = readByte();
					switch (code) {
						case 0xf9: // graphics control extension
							// Always a new frame, so these values apply to the next image.
							header.d = new b_2();
							readGraphicControlExt();
							break;
						case 0xff: // application extension
							readBlock();
							String app = "";
							// The identifier is the first 11 bytes of the block.
							for (int i = 0; i < 11; i++) {
								app += (char) block[i];
							}
							if (app.equals("NETSCAPE2.0")) {
								readNetscapeExt();
							} else {
								skipBlock();
							}
							break;
						case 0xfe: // comment extension
							skipBlock();
							break;
						case 0x01: // plain text extension
						default: // uninteresting extension
							skipBlock();
					}
					break;
				case 0x3b: // terminator
					done = true;
					break;
				default:
					header.b = 1; // format error
			}
		}

		// A frame count that wrapped past Integer.MAX_VALUE is negative and counts as an error.
		if (header.c < 0) {
			header.b = 1;
		}
	}

	/**
	 * Reads a single unsigned byte; on failure flags a format error and returns 0.
	 */
	public final int readByte() {
		int curByte = 0;
		try {
			// Masking turns the signed byte into 0–255.
			curByte = (buffer.get() & 0xFF);
		} catch (Exception e) {
			header.b = 1;
		}
		return curByte;
	}

	/**
	 * Reads next variable length block.
	 */
	public final void readBlock() {
		blockSize = readByte();
		int n = 0;
		if (blockSize > 0) {
			try {
				int count = 0;
				// One bulk get reads all remaining bytes; too few left throws
				// BufferUnderflowException and sets the error.
				while (n < blockSize) {
					count = blockSize - n;
					buffer.get(block, n, count);

					n += count;
				}
			} catch (Exception e) {
				Log.isLoggable("GifHeaderParser", Log.DEBUG);
				header.b = 1;
			}
		}
	}

	@Nullable
	public final int[] readColorTable(int ncolors) {
		// Three bytes per color, e.g. 256 colors need 768 bytes.
		int nbytes = 3 * ncolors;
		int[] tab = null;
		final byte[] c = new byte[nbytes];

		try {
			buffer.get(c);
			// 256 entries regardless of ncolors, so any byte index fits; unused entries stay 0.
			tab = new int[256]; // always 256 entries
			int i = 0;
			int j = 0;
			while (i < ncolors) {
				int r = c[j++] & 0xFF;
				int g = c[j++] & 0xFF;
				int b = c[j++] & 0xFF;
				// Opaque ARGB, e.g. r=0x12, g=0x34, b=0x56 gives 0xFF123456.
				tab[i++] = 0xFF000000 | (r << 16) | (g << 8) | b;
			}
		} catch (BufferUnderflowException e) {
			Log.isLoggable("GifHeaderParser", Log.DEBUG);
			header.b = 1;
		}

		return tab;
	}

	/**
	 * Skips variable length blocks up to and including next zero length block.
	 */
	public final void skipBlock() {
		int blockSize;
		do {
			blockSize = readByte();
			// Clamping to the limit avoids an exception on an oversized length; the next readByte
			// then sets the error and returns 0, ending the loop.
			int skipTo = buffer.position() + blockSize;
			skipTo = Math.min(skipTo, buffer.limit());
			((Buffer) buffer).position(skipTo);
		} while (blockSize > 0);
	}

	/**
	 * Reads Graphics Control Extension values
	 */
	private void readGraphicControlExt() {
		readByte(); // block size

		int packed = readByte(); // packed fields
		// Bits 2–4, e.g. packed 0x09 gives 0x08 >> 2 = 2.
		header.d.g = (packed & 0x1C) >> 2; // disposal method
		if (header.d.g == 0) {
			// a disposal method of 0 becomes 1
			header.d.g = 1;
		}
		header.d.f = (packed & 0x01) != 0; // transparency flag

		// Signed read; values under 2 (including negatives) become 10, i.e. 100 ms. A delay of 5
		// gives 50 ms.
		int delayInHundredthsOfASecond = buffer.getShort();
		if (delayInHundredthsOfASecond < 2) {
			delayInHundredthsOfASecond = 10;
		}

		// Delay defined in hundredths, convert to ms.
		header.d.i = 10 * delayInHundredthsOfASecond;
		header.d.h = readByte(); // transparent color index
		readByte(); // block terminator
	}

	/**
	 * Reads an image descriptor and skips the image data.
	 */
	private void readBitmap() {

		// Image left position
		header.d.a = buffer.getShort();

		// Image top position
		header.d.b = buffer.getShort();

		// Image width
		header.d.c = buffer.getShort();

		// Image height
		header.d.d = buffer.getShort();

		// Packed fields
		int packed = readByte();
		// 1 - local color table flag
		boolean hasLocalColorTable = (packed & 0x80) != 0;
		// 6-8 - local color table size
		int lctSize = 2 << (packed & 0x07);
		// 2 - interlace flag
		header.d.e = (packed & 0x40) != 0;

		// Same size rule as the global table: 2 << 7 = 256 colors.
		if (hasLocalColorTable) {
			header.d.k = readColorTable(lctSize);
		} else {
			header.d.k = null;
		}
		// Records where image data starts, after any local color table.
		header.d.j = buffer.position();

		skipImageData();
		// A frame whose data can't be skipped is neither counted nor added.
		if (hasError()) {
			return;
		}

		header.c++;
		header.e.add(header.d);
	}

	/**
	 * Reads the Netscape extension blocks.
	 */
	private void readNetscapeExt() {
		do {
			readBlock();
			// Sub-block id 1 is the loop count; reading stops at a zero-length block or an error.
			if (block[0] == 1) {
				// Loop count sub-block; the count is read but not stored.
				byte b1 = block[1];
				byte b2 = block[2];
			}
		} while (blockSize > 0 && !hasError());
	}

	private void skipImageData() {
		// Image data is one code-size byte, then sub-blocks ending with a zero-length one.
		readByte(); // LZW minimum code size
		skipBlock(); // data blocks
	}
}
