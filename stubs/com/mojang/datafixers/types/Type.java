// Stand-in for DataFixerUpper's Type: only the type a block entity type's build takes.
package com.mojang.datafixers.types;

public interface Type<A> {
}
