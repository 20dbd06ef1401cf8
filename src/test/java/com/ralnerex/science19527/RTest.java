/*
 * Reflects over R's nested classes and checks every field id: top byte 0x7f, one type byte per
 * class, no type byte shared between classes, no repeated id within a class.
 */
package com.ralnerex.science19527;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
  @Test
  public void idsKeepThePackageAndTypeBytesAndAreUniquePerType() throws Exception {
    // Records which class first claimed each type byte; put returning non-null means a clash.
    Map<Integer, String> typeOwner = new HashMap<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      Set<Integer> seen = new HashSet<>();
      Set<Integer> typeBytes = new HashSet<>();
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        String name = type.getSimpleName() + "." + field.getName();
        assertEquals(name, 0x7f, id >>> 24);
        // Takes bits 16 to 23, so 0x7f020003 gives 0x02.
        typeBytes.add((id >> 16) & 0xff);
        assertTrue(name + " repeats an id", seen.add(id));
      }
      assertEquals(type.getSimpleName() + " type bytes", 1, typeBytes.size());
      assertNull(type.getSimpleName() + " shares its type byte with",
          typeOwner.put(typeBytes.iterator().next(), type.getSimpleName()));
    }
  }
}
