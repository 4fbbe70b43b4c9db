/*
 * Helpers that treat fixed-size arrays as pools of slots. A null reference or the INT_NULL marker
 * means an empty slot, and new values go into the first empty slot instead of being appended.
 * Lookups by index count only occupied slots, so gaps left by removals are skipped, and removals
 * leave gaps instead of shifting later values. Int arrays must be filled with INT_NULL by
 * resetIntsArray before use. saveIntArrayValues and loadIntArrayValues persist only the occupied
 * values, as a count followed by the values.
 */
package sk.minotra.baseball;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class Arrays
{
    /**
     * Marks an empty int slot. A stored value equal to it is treated as empty by the counting,
     * lookup and search methods.
     */
    static final int   INT_NULL        = -1979;


    // -------------------------------------------------------------------------

    static final int objectsInArray(Object[] objArray)
    {
        // Counts non-null slots wherever they are, so [a, null, b] gives 2.
        int counter=0;
        for(int i=0; i<objArray.length; i++)
        {
            if( objArray[i] != null )
            {
                counter++;
            }
        }
        return counter;
    }

    // -------------------------------------------------------------------------

    static final Object objectInArray(Object[] objArray, int index)
    {
        // The index is logical: only non-null slots are counted, so for [a, null, b] index 1
        // returns b. Null is returned when there are fewer objects or the index is negative.
        int counter=0;
        for(int i=0; i<objArray.length; i++)
        {
            if( objArray[i] != null )
            {
                if( counter == index )
                    return objArray[i];
                counter++;
            }
        }
        return null;
    }

    // -------------------------------------------------------------------------

    static final void resetObjectsArray(Object[] objArray)
    {
        // Accepts a null array, while most other helpers here dereference the array directly.
        if( objArray != null )
        {
            for(int i=0; i<objArray.length; i++)
            {
                objArray[i] = null;
            }
        }
    }

    // -------------------------------------------------------------------------

    static final void addObjectToArray(Object[] objArray, Object obj)
    {
        // Fills the first null slot. When no slot is free the object is dropped, and nothing is
        // returned that would show it.
        for(int i=0; i<objArray.length; i++)
        {
            if(objArray[i] == null)
            {
                objArray[i] = obj;
                return;
            }
        }
    }

    // -------------------------------------------------------------------------

    static final boolean arrayContainsObject(Object[] objArray, Object obj)
    {
        // Compares by identity, not equals(). Passing null returns true whenever any empty slot
        // exists.
        for(int i=0; i<objArray.length; i++)
        {
            if(objArray[i] == obj)
                return true;
        }
        return false;
    }

    // -------------------------------------------------------------------------

    static final void freeArray(Object[] objArray)
    {
        // Has the same effect as resetObjectsArray: every slot becomes null, and a null array is
        // ignored.
        if( objArray != null )
        {
            int length=objArray.length;
        
            for( int i=0; i<length; i++ )
            {
                objArray[i] = null;
            }
        }
    }

    // -------------------------------------------------------------------------
    // -------------------------------------------------------------------------

    static final void resetIntsArray(int[] intArray)
    {
        // Java initialises int arrays to 0, which would count as an occupied value, so this must
        // run before an array is used with the slot helpers.
        final int len = intArray.length;
        for( int i=0; i<len; ++i )
            intArray[i]=INT_NULL;
    }

    // -------------------------------------------------------------------------

    static final int addIntToArray(int[] intArray, int intVal)
    {
        // Returns the physical slot index that received the value, or -1 when the array is full
        // and the value was dropped.
        final int len = intArray.length;
        for( int i=0; i<len; ++i )
        {   
            if( intArray[i] == INT_NULL )
            {
                intArray[i] = intVal;
                return i;
            }
        }
        return -1;
    }

    // -------------------------------------------------------------------------

    static final int intInArray(int[] intArray, int index)
    {
        // Uses the same logical indexing as objectInArray: for [5, INT_NULL, 7], index 1 yields 7.
        // INT_NULL is returned when the index is out of range.
        int counter = 0;
        final int len = intArray.length;
        for( int i=0; i<len; ++i )
        {
            if( intArray[i] != INT_NULL )
            {
                if( counter == index )
                    return intArray[i];
                counter++;
            }
        }
        return INT_NULL;
    }

    // -------------------------------------------------------------------------

    final static int popIntFromArray(int[] intArray, int index)
    {
        Debug.traceIn("> Arrays.popIntFromArray()");
        // Removes the index-th occupied value by marking its slot empty, without shifting later
        // values. For example, [5, INT_NULL, 7, 9] with index 1 returns 7 and leaves [5, INT_NULL,
        // INT_NULL, 9]. A negative index takes the first occupied value, and INT_NULL is returned
        // when nothing matches.
        int iRetVal = INT_NULL;
        int counter = 0;
        final int len = intArray.length;
        for( int i=0; i<len; ++i )
        {
            if( intArray[i] != INT_NULL )
            {
                if( counter >= index )
                {
                    iRetVal = intArray[i];
                    intArray[i]=INT_NULL;
                    Debug.traceOut("< Arrays.popIntFromArray() = " + iRetVal);
                    return iRetVal;
                }
                ++counter;
            }
        }

        Debug.traceOut("< Arrays.popIntFromArray() = " + iRetVal);
        return iRetVal;
    }

    // -------------------------------------------------------------------------

    final static void changeIntInArray(int[] intArray, int index, int val)
    {
        // Overwrites the index-th occupied value in place. Writing INT_NULL empties that slot, and
        // an out-of-range index changes nothing.
        int counter = 0;
        final int len = intArray.length;
        for( int i=0; i<len; ++i )
        {
            if( intArray[i] != INT_NULL )
            {
                if( counter == index )
                {
                    intArray[i] = val;
                    return;
                }
                counter++;
            }
        }
    }

    // -------------------------------------------------------------------------

    static final int intsInArray(int[] intArray)
    {
        int counter=0;
        final int len = intArray.length;
        for(int i=0; i<len; ++i)
        {
            if( intArray[i] != INT_NULL )
            {
                counter++;
            }
        }
        return counter;
    }

    // -------------------------------------------------------------------------

    static final int countIntInArray(int[] intArray, int intVal)
    {
        // Compares every slot directly, so asking for INT_NULL counts the empty slots.
        int counter = 0;
        final int len = intArray.length;
        for(int i=0; i<len; ++i)
        {
            if( intArray[i] == intVal )
                ++counter;
        }
        return counter;
    }

    // -------------------------------------------------------------------------

    static final boolean arrayContainsInt(int[] intArray, int intVal)
    {
        // searches from the last slot, skipping empty (INT_NULL) slots
        for(int i=intArray.length-1; i>=0; --i)
        {
            // Because of this check, searching for INT_NULL always returns false.
            if( intArray[i] != INT_NULL )
            	if( intArray[i] == intVal )
            		return true;
        }
        return false;
    }

    // -------------------------------------------------------------------------

    static final void addUniqueIntToArray(int[] intArray, int intVal)
    {
    	// Nothing is added when the value is already present or when the array is full.
    	if( !arrayContainsInt(intArray, intVal) )
    		addIntToArray( intArray, intVal );
    }
    // -------------------------------------------------------------------------

    static final void addUniqueIntsToArray(int[] intArray, int[] intVals)
    {
        final int len = intVals.length;
        for(int i=0; i<len; ++i)
        	addUniqueIntToArray(intArray, intVals[i]);
    }

    // -------------------------------------------------------------------------

    static final void addIntsToArray(int[] intArray, int[] intVals)
    {
        // Values that no longer fit are dropped one by one, and duplicates are kept.
        final int len = intVals.length;
        for(int i=0; i<len; ++i)
        	addIntToArray(intArray, intVals[i]);
    }

    // -------------------------------------------------------------------------

    static final void swapIntArrayVals(int[] intArray, int idx1, int idx2)
    {
    	// The indexes are physical slot positions, not the logical indexes used by intInArray.
    	int tmp=intArray[idx1];
    	intArray[idx1]=intArray[idx2];
    	intArray[idx2]=tmp;
    }

    // -------------------------------------------------------------------------

    static final void printIntArray(int[] intArray)
    {
    	Debug.traceIn("> Arrays.printIntArray()");
        // Prints only occupied values, each followed by a comma. Each intInArray call rescans from
        // the start, so the work grows with the square of the occupied count.
        final int len = intsInArray(intArray);
        for( int i=0; i<len; ++i )
        {
        	System.out.print(intInArray(intArray,i)+",");
        }
        System.out.println("");
    	Debug.traceOut("< Arrays.printIntArray()");
    }

    // -------------------------------------------------------------------------

    static final void removeIntFromArray(int[] intArray, int intVal)
    {
        // Scans from the last slot and empties only the last occurrence; earlier copies stay.
        final int len = intArray.length-1;
        for( int i=len; i>=0; --i )
        {   
            if( intArray[i] == intVal )
            {
                intArray[i] = INT_NULL;
                return;
            }
        }
    }

    static final void saveIntArrayValues(int[] intArray, DataOutputStream data)
            throws IOException
    {
        // The output is compacted: gaps are not written, so [5, INT_NULL, 7] is saved as 2, 5, 7.
        final int len = intsInArray(intArray);
        data.writeInt(len);
        for( int i=0; i<len; ++i )
        {
            data.writeInt( intInArray(intArray, i) );
        }
    }

    // -------------------------------------------------------------------------

    static final void loadIntArrayValues(int[] intArray, DataInputStream data)
        throws IOException
    {
        // Values are read into slots 0..len-1 after every slot is cleared, so a saved array
        // reloads without gaps. A count larger than the array throws
        // ArrayIndexOutOfBoundsException.
        final int len = data.readInt();
        resetIntsArray(intArray);
        for( int i=0; i<len; ++i )
        {
            intArray[i] = data.readInt();
        }
    }
}
