/*
 * Draws text from a single-row glyph strip image and measures it in pixels. The constructor sorts
 * the character table and reorders glyph x positions and widths to match, so lookups can
 * binary-search a character to its glyph index. A fast number font skips the sort and indexes
 * widths by digit value instead. Drawing clips the Graphics to each glyph cell and restores the
 * caller's clip afterwards.
 */
package sk.minotra.baseball;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BmpFont
{
	public 	Image iImg;
	public	int iHeight; //In pixels
	public	int iHSpacing; //In pixels
	public	short []iSupChar; //array of unicode characters
	public	short []iSupCharXPos; //array of x positions of character in iImg
	public	byte []iSupCharWidth; //array of characters widtn in pixels
	public	int iMaxTxtChrWidth;
	public	int iMaxNumChrWidth;
	
	/**
	 * Format marker: it and the character after it are neither drawn nor measured.
	 */
	public	static final char KChrFormat						=	'\\';
	private	static final char cChrFormat						=	KChrFormat;		
	
	private	int iHorizontalSpacing;
	private	byte []abSupportedCharsWidth;
	private	short []asSupportedChars;
	
	/**
	 * Sorts aArray ascending in place; if asked, also returns a table giving each sorted slot's
	 * original index, e.g. {'c','a'} becomes {'a','c'} with table {1,0}, otherwise null.
	 */
	public static short[] SortArray(short []aArray, boolean aCreateIndexTable)
	{
		   // Selection sort
		   short[] indexTable = null;
		   int i;
		   if(aCreateIndexTable)
		   {
			   indexTable = new short[i=aArray.length];
			   while(i-- != 0)
			   {
				   indexTable[i] = (short)i;
			   }
		   }
		   for (int startindex = 0; startindex < aArray.length - 1; startindex++) 
		   {
		     // Find the smallest element.
		     int smallestindex = startindex;
		     for (int srcIndex = startindex+1; srcIndex < aArray.length; srcIndex++)
		     {
		    	 if (aArray[srcIndex] < aArray[smallestindex])
		    	 {
		    		 smallestindex = srcIndex;
		    	 }         
		     }
		
		     // Exchange the elements.
		     short tmp = aArray[smallestindex];
		     aArray[smallestindex] = aArray[startindex];
		     aArray[startindex] = tmp;
		     
		     // The index table is swapped in step so it keeps tracking original positions.
		     if(indexTable != null)
		     {
		    	 tmp = indexTable[smallestindex];
			     indexTable[smallestindex] = indexTable[startindex];
			     indexTable[startindex] = tmp;
		     }
		   }
		   return indexTable;
	}
	
	
	public BmpFont(Image aImg, short []aSupChar, short []aSupCharXPos, byte []aSupCharWidth, int aHSpacing, boolean aFastNumFont) 
	{
		iImg = aImg;
		iHeight = iImg.getHeight();
		iHSpacing = aHSpacing;
		iSupChar = aSupChar;
		iSupCharXPos = aSupCharXPos;
		iSupCharWidth = aSupCharWidth;
		iMaxTxtChrWidth = 0;
		iMaxNumChrWidth = 0;		
		if(!aFastNumFont)
		{
			// Sorts the caller's array in place; iSupChar and asSupportedChars both refer to it.
			short[] indexTable = SortArray(iSupChar, true);
			int i = indexTable.length;
			{
				short []tmpSupCharXPos = new short[i];
				byte []tmpSupCharWidth = new byte[i];
				// Copies are needed because the position and width arrays are the caller's arrays
				// and are overwritten while being read through the index table.
				System.arraycopy(aSupCharXPos, 0, tmpSupCharXPos, 0, i);
				System.arraycopy(aSupCharWidth, 0, tmpSupCharWidth, 0, i);
				
				// Reorder positions and widths to follow the sorted characters
				while(i-- != 0)
				{
					iSupCharXPos[i] = tmpSupCharXPos[indexTable[i]];
					iSupCharWidth[i] = tmpSupCharWidth[indexTable[i]];
				}
			}

			// Digits and other characters get separate maximum widths.
			i = iSupChar.length;
			while(i != 0)
			{
				i--;
				int chrWidth = iSupCharWidth[i];
				short ch = iSupChar[i];
				if(ch >= '0' && ch <= '9')
				{
					if(chrWidth > iMaxNumChrWidth) iMaxNumChrWidth = chrWidth;
				}else
				{
					if(chrWidth > iMaxTxtChrWidth) iMaxTxtChrWidth = chrWidth;					
				}
			}
		}else
		{
			// Here only iMaxNumChrWidth is set, to the largest of all widths, and iMaxTxtChrWidth
			// stays 0.
			int i = iSupCharWidth.length;
			while(i-- != 0)
			{
				if(iSupCharWidth[i] > iMaxNumChrWidth) iMaxNumChrWidth = iSupCharWidth[i];
			}
		}
		
		iHorizontalSpacing				=	iHSpacing;			
		this.abSupportedCharsWidth		=	aSupCharWidth;
		this.asSupportedChars			=	aSupChar;
	}

	
	/**
	 * Needs a sorted array; returns the index, or -(insertion point + 1), e.g. 'b' in {'a','c'}
	 * ends with low 1 and returns -2.
	 */
	public static int BinarySearchA(short[] a, short key) {
		int low = 0;
		int high = a.length - 1;

		while (low <= high) {
			int mid = (low + high) >>> 1;
			short midVal = a[mid];

			if (midVal < key)
				low = mid + 1;
			else if (midVal > key)
				high = mid - 1;
			else
				return mid; // key found
		}
		return -(low + 1); // key not found.
	}
	
	public int GetCharWidth(char aChar)
	{
		// Characters absent from the font measure 0 wide.
		int i = BinarySearchA(iSupChar, (short)aChar);
		if(i >= 0) return iSupCharWidth[i];
		return 0;
	}
	
	public int GetTextWidth(String aText)
	{
		return GetTextWidth(aText, 0, aText.length());
	}
	
	public int GetTextWidth(String aText, int aFrom, int aLen)
	{
		int txtWidth = 0;
		
		while(aLen-- > 0)
		{
			short chr = (short)aText.charAt(aFrom++);
			if(chr == cChrFormat)
			{
			    // Skip the format character and the one following it
			    aFrom++;
				aLen--;
				continue;
			}
			int chrId = BinarySearchA(iSupChar, chr);
			if(chrId >= 0)
			{
				txtWidth += iSupCharWidth[chrId]+iHSpacing;
			}
		}
		// Drops the spacing after the last character, so text with no known characters gives
		// -iHSpacing.
		return txtWidth-iHSpacing;
	}
	
	
	public int DrawText(Graphics aG, int aX, int aY, String aText)
	{
		return DrawText(aG, aX, aY, aText, 0, aText.length());
	}
	
	public static void BitBlt(Image aSrc, Graphics aDes, int aSrcX, int aSrcY, int aSrcW, int aSrcH, int aDesX, int aDesY)
	{
		// setClip replaces the current clip, which is why DrawText saves and restores it.
		aDes.setClip(aDesX, aDesY, aSrcW, aSrcH);
		// Offsets the whole strip so the source rectangle lands exactly on the clipped
		// destination.
		aDes.drawImage(aSrc, aDesX-aSrcX, aDesY-aSrcY, Graphics.TOP  | Graphics.LEFT);

	}
	
	public int DrawText(Graphics aG, int aX, int aY, String aText, int aFrom, int aLen)
	{
		final int clipY = aG.getClipY();
		final int clipH = aG.getClipHeight();
		final int clipX = aG.getClipX();
		final int clipW = aG.getClipWidth();
		int xPos = aX;
		while(aLen-- > 0)
		{
			short chr = (short)aText.charAt(aFrom++);
			if(chr == cChrFormat)
			{
			    aFrom++;
				aLen--;
				continue;
			}
			int chrId = BinarySearchA(iSupChar, chr);
			if(chrId >= 0)
			{
				int chrWidth = iSupCharWidth[chrId];
				// Spaces advance the pen without blitting.
				if(chr != ' ') 
				{
					BitBlt(iImg, aG, iSupCharXPos[chrId], 0, chrWidth, iHeight, xPos, aY);
				}
				xPos += chrWidth+iHSpacing;
			}
		}
		aG.setClip(clipX, clipY, clipW, clipH);
		// Includes the spacing after the last glyph, so a further call can start here.
		return xPos;
	}
	
	/**
	 * Stores decimal digits least significant first from aArray[aOffset+1] and the count in
	 * aArray[0], e.g. 305 with offset 0 gives {3,5,0,3}; the do-while still writes one digit for
	 * 0.
	 */
	public static void ConvertNum2FastNumFontArray(int aValue, byte []aArray, int aOffset)
	{
		int i = 1;
		do
		{
			aArray[aOffset+i++] = (byte)(aValue % 10);
			aValue /= 10;
		}while(aValue != 0);
		aArray[0] = (byte)(aOffset+i-1);
	}
	public int GetFastNumFontArrayWidth(byte []aArray)
	{
		int width = 0;
		int i = aArray[0];
		while(i-- != 0)
		{
			// Each digit value indexes the width array directly, so the width of digit d must sit
			// at index d.
			width += iSupCharWidth[aArray[i+1]]+iHSpacing;
		}
		return width - iHSpacing;
	}
	
    /**
     * Measures like GetTextWidth but over a char array.
     */
    public int getCharsWidth(char[] acText, int iFrom, int iLen)
    {
            int iCharId = 0; short sChar = 0;
            int iTextWidth = 0;
            while(iLen-- > 0)
            {
                    sChar = (short)acText[iFrom++];
                    if(sChar == cChrFormat)
                    {
                            iFrom++;
                            iLen--;
                            continue;
                    }
                    iCharId = BinarySearchA(asSupportedChars, sChar);
                    if(iCharId >= 0)
                    {
                            iTextWidth += abSupportedCharsWidth[iCharId]+iHorizontalSpacing;
                    }
            }
            return iTextWidth-iHorizontalSpacing;
    }
	
}
