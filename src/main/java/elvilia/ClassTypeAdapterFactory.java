/*
 * Wraps one TypeAdapter so Gson uses it for a whole class hierarchy: create offers an adapter for
 * any requested type that the stored rawType is a supertype of, and that adapter passes reads and
 * writes straight to delegate, rejecting a read value that is not an instance of the requested
 * type.
 */
package elvilia;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ClassTypeAdapterFactory implements TypeAdapterFactory 
{
	public final Class rawType;
	public final TypeAdapter delegate;
	
	public ClassTypeAdapterFactory(Class rawType, TypeAdapter delegate) 
	{
		this.rawType = rawType;
		this.delegate = delegate;
	}
  
	@Override
	public <T2> TypeAdapter<T2> create(Gson gson, TypeToken<T2> typeToken) 
	{
		// This local shadows the field, so the instance check in read tests against the requested
		// type, not the registered base type.
		final Class<? super T2> rawType = typeToken.getRawType();
    	
    	// Returning null tells Gson this factory does not handle the type, so it goes on to the
    	// next factory.
    	return (TypeAdapter<T2>) (!this.rawType.isAssignableFrom(rawType) ? null : new TypeAdapter<Object>() {
    	    
    		@Override
    		public Object read(JsonReader reader) throws JsonIOException, IOException {
    			Object value = delegate.read(reader);
    			// A null read passes through without the type check.
    			if(value != null && !rawType.isInstance(value)) 
    			{
    				throw new JsonParseException(StrBuilder.of("Expected a ")
    						.append(rawType.getName()).append(" but was ")
    						.append(value.getClass().getName()).toString());
    			} else {
    				return value;
    			}
    		}
    
    		@Override
    		public void write(JsonWriter writer, Object value) throws IOException {
    			delegate.write(writer, value);
    		}
    	});
	}

	@Override
	public String toString() {
		return StrBuilder.of("Factory[typeHierarchy=")
				.append(this.rawType.getName()).append(",adapter=")
				.append(this.delegate)
				.append("]").toString();
	}
}
