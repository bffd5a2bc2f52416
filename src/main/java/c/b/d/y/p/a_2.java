package c.b.d.y.p;

import c.b.d.e_2;
import c.b.d.r;
import c.b.d.v;
import c.b.d.w;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * This is a customized TypeAdapter to deal with SQL DATE fields.
 *
 */
final class a_2 extends v<java.sql.Date>{
	/**
	 * Factory that yields this adapter only for the exact java.sql.Date class, so subclasses are
	 * not matched; for any other type it returns null.
	 */
	static final w a = new w(){
		@SuppressWarnings("unchecked")
		@Override
		public <T> v<T> a(e_2 gson, c.b.d.z.a_2<T> type){
			return type.c() == java.sql.Date.class ? (v<T>)new a_2() : null;
		}
	};
	
	/**
	 * SimpleDateFormat is not thread-safe, which is why both read and write are synchronized on
	 * this instance; the pattern uses the default locale for month names.
	 */
	private final DateFormat b = new SimpleDateFormat("MMM d, yyyy");
	
	private a_2(){
	}
	
	@Override
	public synchronized java.sql.Date b(c.b.d.a0.a_2 in){
		// A JSON null is consumed and mapped to a null date instead of being parsed.
		if(in.f0() == c.b.d.a0.b_2.NULL){
			in.b0();
			return null;
		}
		
		try{
			long time = this.b.parse(in.d0()).getTime();
			
			return new java.sql.Date(time);
		} catch(ParseException e){
			// Parse failures are rethrown wrapped in r so callers see one exception type.
			throw new r(e);
		}
	}
	
	@Override
	public synchronized void d(c.b.d.a0.c_2 out, java.sql.Date value){
		out.i0(value == null ? null : this.b.format(value));
	}
}
