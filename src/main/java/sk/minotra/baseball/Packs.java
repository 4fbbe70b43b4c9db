/*
 * Builds palette-indexed PNG images in memory from raw pixel bytes, and reads the binary resources
 * they come from. readPal loads a palette and records its entry count in iDiv. loadTilesFromBin
 * then turns each tile of a tile file into an Image through pngcreate. pngcreate writes the PNG
 * chunks into the shared data buffer, advancing dataptr through writeInt and checking each chunk
 * with calc_crc over the table the constructor fills.
 */
package sk.minotra.baseball;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

class Packs
{
	byte[] PNG_header = { (byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A,
			0x00, 0x00, 0x00, 0x0D, 0x49, 0x48, 0x44, 0x52, 0x00, 0x00, 0x00,
			0x00, // width
			0x00, 0x00, 0x00, 0x00, // height
			0x08, 0x03, 0x00, 0x00, 0x00, };
	byte[] PNG_End = { 0x00, 0x00, 0x00, 0x00, 0x49, 0x45, 0x4E, 0x44, (byte)0xAE,
			0x42, 0x60, (byte)0x82, };

	byte[] data;
	int crcfrom;
	int dataptr;
	int pngsize; // data size

	public Packs()
	{
	    // Fills crc_table with the standard reflected CRC-32 table used by PNG, one entry for each
	    // byte value.
	    for (int n = 0; n < 256; n++)
	    {
	        int c = n;
	        int k = 8;
	        while (--k >= 0)
	        {
	            if ((c & 1) != 0)
	            {
	                c = 0xedb88320 ^ (c >>> 1);
	            }
	            else
	            {
	                c = c >>> 1;
	            }
	        }
	        crc_table[n] = c;
	    }
	}

    public final Image pngcreate(int width, int height, int palsize, byte[] imgdata,byte[] pal,
			int tranpal, int flip, int imgStart, int palStart)
	{
		Image temp;

		{
		    // more flexible synthesis of PNG images by means of quarter turns
			if (flip > 3)
			{
				int t = width;
				width = height;
				height = t;
			}
			int x, y, w = width, h = height, wLineSize, adlerstart;
			// The size is exact: 29 header, 4 header CRC, 12 PLTE framing, 12 IDAT framing, 11
			// zlib overhead and 12 end bytes make 80. Add the palette, one filter byte per row and
			// tranpal + 13 for tRNS; an 8x4 tile with 16 colours and tranpal 0 needs 36 + 80 + 48
			// + 13 = 177 bytes.
			pngsize = (wLineSize = w + 1) * h + 80 + palsize * 3 +
					(tranpal > -1 ? tranpal + 13 : 0);
			data = new byte[pngsize];
			// header
			for (y = 0; y < PNG_header.length; y++)
			{
				data[y] = PNG_header[y];
			}
			// Only the low byte of each dimension is stored, so width and height must be below
			// 256.
			data[19] = (byte) w;
			data[23] = (byte) h;
			dataptr = 29; // future CRC start point
			writeInt(calc_crc(data, 12, 17));
			// palette
			writeInt(palsize * 3);
			crcfrom = dataptr;
			writeInt(0x504c5445 /* "PLTE" */);
			for (y = 0; y < palsize * 3; y++)
			{
				data[dataptr++] = pal[palStart * 3 + y];
			}
			writeInt(calc_crc(data, crcfrom, dataptr - crcfrom));
			// transparency
			if (tranpal > -1)
			{
				// tranpal opaque entries and then one zero entry make palette index tranpal the
				// only transparent colour; with tranpal 0 the chunk holds a single zero byte.
				writeInt(tranpal + 1);
				crcfrom = dataptr;
				writeInt(0x74524e53 /* "tRNS" */);
				for (y = 0; y < tranpal; y++)
				{
					data[dataptr++] = -1;
				}
				data[dataptr++] = 0;
				writeInt(calc_crc(data, crcfrom, dataptr - crcfrom));
			}
			// image data - indexed colors, no compression
			writeInt(11 + h * wLineSize);
			crcfrom = dataptr;

			writeInt(0x49444154 /* "IDAT" */);
			data[dataptr++] = 0x78; // zlib header, then a single stored block
			data[dataptr++] = (byte) 0xDA;
			data[dataptr++] = (byte) 0x01;
			// The stored block length is little-endian and limited to 16 bits; with sides under
			// 256 the largest payload is 256 * 255 = 65280, which fits.
			data[dataptr++] = (byte) (wLineSize * h & 0xFF);
			data[dataptr++] = (byte) ((wLineSize * h >>> 8) & 0xFF);
			data[dataptr] = (byte) ~data[dataptr - 2];
			++dataptr;
			data[dataptr] = (byte) ~data[dataptr - 2];
			++dataptr; // complement bytes of the above 2 len values
			adlerstart = dataptr; // Adler checked area
			switch (flip)
			{
				case 0 :
					y = imgStart;
					for (int j = h - 1; j >= 0; j--)
					{
						data[dataptr++] = 0; // line prelude 'new row'
						for (int i = w - 1; i >= 0; i--)
						{
							data[dataptr++] = imgdata[y++];
						}
					}
					break;
				// Case 1 reads each source row from its last pixel backwards, a horizontal mirror;
				// case 2 takes rows bottom-up, a vertical mirror; case 3 does both, a half turn.
				case 1:
					for (y = 0; y < height; y++)
					{
						x = (y + 1) * width - 1 + imgStart;
						data[dataptr++] = 0;
						for (int i = 0; i < width; i++)
						{
							data[dataptr++] = imgdata[x--];
						}
					}
					break;
				case 2:
					for (y = 0; y < height; y++)
					{
						x = (h - y - 1) * width + imgStart;
						data[dataptr++] = 0;
						for (int i = 0; i < width; i++)
						{
							data[dataptr++] = imgdata[x++];
						}
					}
					break;
				case 3:
					for (y = 0; y < height; y++)
					{
						x = (h - y) * width - 1 + imgStart;
						data[dataptr++] = 0;
						for (int i = 0; i < width; i++)
						{
							data[dataptr++] = imgdata[x--];
						}
					}
					break;
				case 4:
				{
					// Here height is the source width, and output row y is source column y read
					// from the last row upwards, a clockwise quarter turn; a 3-wide, 2-tall source
					// gives row 0 = pixels 3, 0.
					int j = (width - 1) * h + imgStart;
					for (y = 0; y < h; y++)
					{
						x = j + y;
						data[dataptr++] = 0;
						for (int i = 0; i < width; i++)
						{
							data[dataptr++] = imgdata[x];
							x -= height;
						}
					}
					break;
				}
				case 5:
				{
					// Output row y is source column width-1-y read from the top down, turning the
					// other way.
					int j = h + imgStart - 1;
					for (y = 0; y < h; y++)
					{
						x = j - y;
						data[dataptr++] = 0;
						for (int i = 0; i < width; i++)
						{
							data[dataptr++] = imgdata[x];
							x += height;
						}
					}
					break;
				}
			} // switch
			{
				int alf = 1, bet = 0;
				for (y = 0; y < wLineSize * h; y++)
				{
					// Adler-32 over the uncompressed rows, filter bytes included, as zlib expects
					// after stored data.
					alf += 255 & data[adlerstart + y];
					bet += alf;
					alf %= 65521;
					bet %= 65521;
				}
				writeInt((bet << 16) | alf); // adler
			}
			// store The Last CRC
			writeInt(calc_crc(data, crcfrom, dataptr - crcfrom));
			// PNG end
			for (x = 0; x < PNG_End.length; x++)
			{
				data[dataptr++] = PNG_End[x];
			}
			temp = Image.createImage(data, 0, dataptr);
		}
		return temp;
	}
	
	public final void writeInt(long v) {
	    data[dataptr++] = (byte) ((v >>> 24) & 0xFF);
	    data[dataptr++] = (byte) ((v >>> 16) & 0xFF);
	    data[dataptr++] = (byte) ((v >>> 8) & 0xFF);
	    data[dataptr++] = (byte) ((v >>> 0) & 0xFF);
	}
    	int[] crc_table = new int[256];

	
	// optimised CRC32 for PNG chunk
	public final long calc_crc(byte[] buf, int off, int len) {
	    // Starts from all ones, makes one table lookup per byte and complements at the end; the
	    // mask returns the result unsigned for writeInt.
	    int c = -1;
	    while (--len >= 0) {
	        c = crc_table[(c ^ buf[off++]) & 0xFF] ^ (c >>> 8);
	    }
	    return (~c) & 0xFFFFFFFFL;
	}

	// bin readers -----------------------------------------------------
	int iDiv;
	public byte[] readFile(String binfile,int pos,int count)
	{
		System.out.println("readFile(" + binfile + "," + pos + ") - in");
		byte[] buffer = null;
		{
			try {
				InputStream is = getClass().getResourceAsStream("/" + binfile);
				is.skip(pos);
				// read how much samples we have
				if (count == 0) {
					count = (is.read() & 0xFF) << 24;
					count |= (is.read() & 0xFF) << 16;
					count |= (is.read() & 0xFF) << 8;
					count |= (is.read() & 0xFF);
				}
				buffer = new byte[count];
				new DataInputStream(is).readFully(buffer, 0, buffer.length);
				is.close();
				System.gc();
			} catch (Throwable tt) {
				tt.printStackTrace();
				System.gc();
				return null;
			}
		}
		System.out.println("readFile - out");
		return buffer;
	}

	
	public byte[] readPal(String binfile,int len)
	{
		System.out.println("readPal(" + binfile + ") - in");
		byte[] buffer = null;
		{
			try
			{
				// Unlike readFile, no leading slash is added, so binfile must be a full resource
				// path.
				InputStream is = getClass().getResourceAsStream(binfile);
				buffer = new byte[len];
				int off = 0;
				// iDiv becomes the palette entry count that loadTilesFromBin passes to pngcreate,
				// so readPal must run first.
				iDiv = len / 3;
				do {
					int bytesRead = is.read(buffer, off, buffer.length - off);
					off += bytesRead;
					if (bytesRead == -1) {
						break;
					}
				} while (off < buffer.length);
				is.close();
				System.gc();
			} catch (Throwable tt) {
				tt.printStackTrace();
				System.gc();
				return null;
			}
		}
		System.out.println("readPal - out");
		return buffer;
	}
	public final Image[] loadTilesFromBin (String ab,byte pallete[])
	{
		int ilen=0;
		DataInputStream is = null;
		Image[] tiles;
		try
		{
			// One unsigned byte gives the tile count; each tile is then a width byte, a height
			// byte and width*height pixel indices, and 255 * 255 = 65025 fits this buffer.
			byte[] buffer = new byte[65535];
			is = new DataInputStream(getClass().getResourceAsStream(ab));
			char count =  (char)(is.readUnsignedByte());
			tiles = new Image[count];
			for (int i=0;i<count;i++)
			{
				char width =  (char)(is.readUnsignedByte());
				char height =  (char)(is.readUnsignedByte());
				ilen = width*height;
				is.readFully(buffer, 0, ilen);

				Image image = null;
				try
				{
					image = pngcreate(width, height,
								iDiv, // MaxColorID+1:colors/palette size
								buffer, pallete,
								0, // palette index 0 is transparent
								0, 0, 0);

				} catch (Throwable t1)
				{
					System.out.println(t1.toString());
				}
				
				// A tile that fails to build stays null in the array instead of ending the load.
				tiles [i] = image;
			}
			data = null;
			System.gc();
			is.close();
			return tiles;

		} catch (Throwable t)
		{
			System.out.println(t.toString());
			return null;
		}
	}
}
