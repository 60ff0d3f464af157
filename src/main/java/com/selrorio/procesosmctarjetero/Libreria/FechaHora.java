/*
 * Static helpers that read the device clock and turn dates into strings, SQL dates and
 * elapsed-time numbers. Nearly every method builds a new Calendar through currentCalendar, which
 * uses the current instant when given 0 or less and otherwise the given epoch milliseconds, so
 * calls share no state. Text is parsed by getSQLDate(String, Format) and getConvertFormato, which
 * cut digits at fixed positions chosen by the Format enum. The difference methods divide a
 * millisecond gap by a fixed unit size and truncate toward zero.
 */
package com.selrorio.procesosmctarjetero.Libreria;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

@SuppressLint("SimpleDateFormat")
public class FechaHora {
	/** Constantes  */

	public static final String NOMENCLATURA_IDUNICO 	= "<ID>";
	public static final String NOMENCLATURA_FECHA 		= "<FECHA>";
	public static final String NOMENCLATURA_HORA 		= "<HORA>";
	public static final String NOMENCLATURA_FECHAHORA 	= "<FECHAHORA>";

	/**
	 * Names the layouts the parsers understand: the plain ones read eight digits, and the
	 * underscore ones expect one separator character between fields and read ten characters. NONE
	 * is what get returns when nothing matches.
	 */
	public enum Format{
		NONE,
		YYYYMMDD,
		DDMMYYYY,
		MMDDYYYY,
		DD_MM_YYYY,
		MM_DD_YYYY,
		YYYY_MM_DD;

		/**
		 * Matches constant names without regard to case, so "yyyymmdd" gives YYYYMMDD, while a
		 * null or unknown name gives NONE.
		 */
		public static Format get(String name){
			Format[] listado = values();
			Format retorno = NONE;
			for(Format current:listado){
				if(current.toString().equalsIgnoreCase(name)){
					retorno = current;
					break;
				}
			}
			return retorno;
		}

		@Override
		public String toString(){
			return this.name();
		}
	}

	/**
	 * Compares against the current instant, so a date later today still returns false.
	 */
	public static boolean esMayor(Date fechaMayor){
		return esMayor(fechaMayor, new Date(getCurrentDate()));
	}

	/**
	 * Checks year, then month, then day of month and ignores the time of day, so two instants on
	 * the same calendar day return false. Each getter builds its own Calendar from the date's
	 * milliseconds.
	 */
	public static boolean esMayor(Date fechaMayor, Date fechaMenor){
		return (
				   (getYear(fechaMayor) > getYear(fechaMenor))
				|| (getYear(fechaMayor) == getYear(fechaMenor) && getMonth(fechaMayor) > getMonth(fechaMenor))
				|| (getYear(fechaMayor) == getYear(fechaMenor) && getMonth(fechaMayor) == getMonth(fechaMenor) && getDay(fechaMayor) > getDay(fechaMenor))
				);
	}

	public static Calendar currentCalendar() {
		return currentCalendar(0);
	}

	/**
	 * Any value of 0 or below keeps the current instant, which is why the no-argument overloads
	 * pass 0.
	 */
	public static Calendar currentCalendar(long timeInMiliseg){
		Calendar calendar = new GregorianCalendar();
		Date trialTime = new Date();
		if(timeInMiliseg > 0){
			trialTime.setTime(timeInMiliseg);
		}
		calendar.setTime(trialTime);
		return calendar;
	}

	/**
	 * These mirror the Calendar weekday numbers, Sunday 1 to Saturday 7, for comparison with
	 * getDiaSemana.
	 */
	public static int LUNES 		= Calendar.MONDAY;
	public static int MARTES 		= Calendar.TUESDAY;
	public static int MIERCOLES 	= Calendar.WEDNESDAY;
	public static int JUEVES 		= Calendar.THURSDAY;
	public static int VIERNES 		= Calendar.FRIDAY;
	public static int SABADO 		= Calendar.SATURDAY;
	public static int DOMINGO 		= Calendar.SUNDAY;

	/**
	 * Whole minutes left in the hour, converted to seconds. At minute 45 and second 20 it gives 15
	 * * 60 = 900, and the seconds already spent in the current minute are not subtracted.
	 */
	public static int oSegundosFinalizarHora(){
		int resto;
		Calendar fecha = currentCalendar();
		resto = 60 - fecha.get(Calendar.MINUTE);
		if(resto == 0) resto = 60 - fecha.get(Calendar.SECOND);
		else resto = resto*60;
		return resto;
	}

	/** Calculo de horas en milisegundos  */
	public static int oHoras2Milisegundos(int horas){
		// Uses int arithmetic, so more than 596 hours overflows.
		return (horas*60*60*1000); //horas * m * s * miliS
	}

	/** Calculo de minutos en milisegundos  */
	public static int oMinutos2Milisegundos(int minutos){
		// More than 35791 minutes overflows int.
		return (minutos*60*1000); //minutos * s * miliS
	}

	/** Calculo de segundos en milisegundos  */
	public static int oSegundos2Milisegundos(int segundos){
		// More than 2147483 seconds overflows int.
		return (segundos*1000); //segundos * miliS
	}

	/** Fecha del sistema*/
	public static String Fecha(){
		return Fecha(0);
	}

	/**
	 * Builds yyyy/MM/dd by hand. Calendar months start at 0, hence the +1, and fields below 10 get
	 * a leading zero, so month index 2 and day 5 give ".../03/05".
	 */
	public static String Fecha(long timeInMiliseg){
		String hoy;
		Calendar calendar = currentCalendar(timeInMiliseg);
		String dia = "", mes = "";

		if(calendar.get(Calendar.DATE) < 10)
			dia = "0";
		if((calendar.get(Calendar.MONTH)+1) < 10)
			mes = "0";
		hoy = calendar.get(Calendar.YEAR) + "/" + mes  + (calendar.get(Calendar.MONTH) + 1 )  + "/" + dia + calendar.get(Calendar.DATE);
		return hoy;
	}

	/** Dia de la semana del sistema  */
	public static int getDiaSemana(){
		return getDiaSemana(0);
	}

	/**
	 * Returns Calendar DAY_OF_WEEK, 1 for Sunday through 7 for Saturday.
	 */
	public static int getDiaSemana(long timeinmiliseconds){
		Calendar calendar = currentCalendar(timeinmiliseconds);
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	/** Dia del sistema */
	public static int getDay(){
		return getDay(null);
	}

	/**
	 * A null date means today. Returns a day of month from 1 to 31.
	 */
	public static int getDay(Date fecha){
		Calendar calendar = currentCalendar(fecha==null?0:fecha.getTime());
		return calendar.get(Calendar.DATE);
	}

	/** Mes del sistema Rango 0-11 */
	public static int getMonth(){
		return getMonth(null);
	}

	/**
	 * Returns a 0-based month, so January is 0. Callers that format for display must add 1.
	 */
	public static int getMonth(Date fecha){
		Calendar calendar = currentCalendar(fecha==null?0:fecha.getTime());
		return calendar.get(Calendar.MONTH);
	}

	/** Año del sistema */
	public static int getYear(){
		return getYear(null);
	}

	public static int getYear(Date fecha){
		Calendar calendar = currentCalendar(fecha==null?0:fecha.getTime());
		return calendar.get(Calendar.YEAR);
	}

	/** Hora del sistema */
	public static int getHora(){
		Calendar calendar = currentCalendar();
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	/** minuto del sistema */
	public static int getMinuto(){
		Calendar calendar = currentCalendar();
		return calendar.get(Calendar.MINUTE);
	}

	/** segundo del sistema */
	public static int getSegundo(){
		Calendar calendar = currentCalendar();
		return calendar.get(Calendar.SECOND);
	}

	/** Tiempo del sistema en milisegundos */
	public static long getTimeMiliseconds(){
		Calendar calendar = currentCalendar();
		return calendar.getTimeInMillis();
	}

	/** Hora del sistema */
	public static String Hora(){
		return Hora(0);
	}

	/**
	 * Gives 24-hour HH:mm:ss with zero padding, so 9 h 5 min 7 s becomes "09:05:07".
	 */
	public static String Hora(long timeInMilliSeg){
		String hoy;
		Calendar calendar = currentCalendar(timeInMilliSeg);
		String seg = "", min = "", hor = "";

		if( calendar.get(Calendar.SECOND) < 10 )
			seg = "0";
		if( calendar.get(Calendar.MINUTE) < 10 )
			min = "0";
		if( calendar.get(Calendar.HOUR_OF_DAY) < 10 )
			hor = "0";
		hoy = hor + calendar.get(Calendar.HOUR_OF_DAY) + ":" + min + calendar.get(Calendar.MINUTE) + ":" + seg + calendar.get(Calendar.SECOND);
		return hoy;
	}


	/**
	 * Fecha and Hora read the clock separately, so a call that straddles midnight can join the old
	 * date with the new time.
	 */
	public static String fechaHora(){
		return Fecha() + " " + Hora();
	}

	/**
	 * MMM writes a month abbreviation in the device's default locale.
	 */
	public static String FechaNHora(){
		return getFechaActual("d MMM yyyy") + " " + Hora();
	}

	/** Fecha actual con formato */
	public static String ammdd(){
		// yy keeps only the last two digits of the year.
		return getFechaActual("yyMMdd");
	}

	public static String ammmdd(){
		return getFechaActual("yyMMMdd");
	}

	public static String ddmmm(){
		return getFechaActual("ddMMM");
	}

	/** Hora actual con formato */
	public static String hhmmss(){
		return getFechaActual("HHmmss");
	}

	/** Fecha actual con formato */
	public static String aaaammdd(){
		return aaaammdd(new Date(getCurrentDate()));
	}

	/**
	 * A null date gives an empty string here, while getFormat on its own returns " / / " for null.
	 */
	public static String aaaammdd(Date fecha){
		return (fecha == null ? "" : getFormat(fecha, "yyyyMMdd"));
	}

	@SuppressLint("SimpleDateFormat")
	public static String getFechaActual(String formato){
		SimpleDateFormat formatter = new SimpleDateFormat (formato);
		Calendar calendar = currentCalendar();
		return formatter.format(calendar.getTime());
	}

	@SuppressLint("SimpleDateFormat")
	public static String getFormat(Date date, String formato){
		String s = "";
		if(date == null){
			s = " / / ";
		}else{
			SimpleDateFormat formatter = new SimpleDateFormat (formato);
			s = formatter.format(date);
		}
		return s;
	}

	public static java.sql.Date getSQLDate(){
		// Goes through today's yyyyMMdd string, so the result passes through the same parser as
		// caller-supplied text.
		return getSQLDate(getCurrentStringDate());
	}

	public static java.sql.Date getSQLDate(long timestamp){
		return new java.sql.Date(timestamp);
	}

	public static java.sql.Date getSQLDate(String sfecha){
		return getSQLDate(sfecha, Format.YYYYMMDD);
	}

	/**
	 * Starts from the current instant, so the result keeps the current hour, minute and second,
	 * and only year, month and day are replaced. Strings shorter than 8 characters are not parsed.
	 * A parse failure is swallowed, and any fields read before it are kept. The Calendar is
	 * lenient, so day 32 rolls into the next month.
	 */
	public static java.sql.Date getSQLDate(String sfecha, Format iFormato){
		Calendar fecha = currentCalendar();
		int anio = 2000, mes = 0, dia = 1;
		if(sfecha.length() >= 8){
			try{
				if(iFormato == Format.YYYYMMDD){
					anio = Integer.valueOf(sfecha.substring(0,4));
					mes = Integer.valueOf(sfecha.substring(4,6));
					dia = Integer.valueOf(sfecha.substring(6,8));
				}else if(iFormato == Format.DDMMYYYY){
					dia = Integer.valueOf(sfecha.substring(0, 2));
					mes = Integer.valueOf(sfecha.substring(2, 4));
					anio = Integer.valueOf(sfecha.substring(4, 8));
				}else if(iFormato == Format.MMDDYYYY){
					mes = Integer.valueOf(sfecha.substring(0, 2));
					dia = Integer.valueOf(sfecha.substring(2, 4));
					anio = Integer.valueOf(sfecha.substring(4, 8));
				}

				// This chain is separate from the one above, but each Format matches only one
				// branch in the two chains together. NONE matches neither, so the initial values
				// stay.
				if(iFormato == Format.DD_MM_YYYY){
					dia = Integer.valueOf(sfecha.substring(0, 2));
					mes = Integer.valueOf(sfecha.substring(3, 5));
					anio = Integer.valueOf(sfecha.substring(6, 10));
				}else if(iFormato == Format.MM_DD_YYYY){
					mes = Integer.valueOf(sfecha.substring(0, 2));
					dia = Integer.valueOf(sfecha.substring(3, 5));
					anio = Integer.valueOf(sfecha.substring(6, 10));
				}else if(iFormato == Format.YYYY_MM_DD){
					anio = Integer.valueOf(sfecha.substring(0, 4));
					mes = Integer.valueOf(sfecha.substring(5, 7));
					dia = Integer.valueOf(sfecha.substring(8, 10));
				}

			}catch(Exception e){ }
		}
		fecha.set(Calendar.YEAR, anio);
		// Subtracts 1 because the parsed month is 1-based and Calendar months are 0-based.
		fecha.set(Calendar.MONTH, mes -1);
		fecha.set(Calendar.DATE , dia);
		return new java.sql.Date(fecha.getTime().getTime());
	}

	/**
	 * Uses the same fixed-position parsing as getSQLDate, then re-formats with sNewFormato. Like
	 * there, the time of day comes from the current instant.
	 */
	public static String getConvertFormato(String sfecha, Format iFormato, String sNewFormato){
		Calendar fecha = Calendar.getInstance();
		int anio = 2000, mes = 0, dia = 1;
		if(sfecha.length() >= 8){
			try{
				if(iFormato == Format.YYYYMMDD){
					anio = Integer.valueOf(sfecha.substring(0,4));
					mes = Integer.valueOf(sfecha.substring(4,6));
					dia = Integer.valueOf(sfecha.substring(6,8));
				}else if(iFormato == Format.DDMMYYYY){
					dia = Integer.valueOf(sfecha.substring(0, 2));
					mes = Integer.valueOf(sfecha.substring(2, 4));
					anio = Integer.valueOf(sfecha.substring(4, 8));
				}else if(iFormato == Format.MMDDYYYY){
					mes = Integer.valueOf(sfecha.substring(0, 2));
					dia = Integer.valueOf(sfecha.substring(2, 4));
					anio = Integer.valueOf(sfecha.substring(4, 8));
				}

				if(iFormato == Format.DD_MM_YYYY){
					dia = Integer.valueOf(sfecha.substring(0, 2));
					mes = Integer.valueOf(sfecha.substring(3, 5));
					anio = Integer.valueOf(sfecha.substring(6, 10));
				}else if(iFormato == Format.MM_DD_YYYY){
					mes = Integer.valueOf(sfecha.substring(0, 2));
					dia = Integer.valueOf(sfecha.substring(3, 5));
					anio = Integer.valueOf(sfecha.substring(6, 10));
				}else if(iFormato == Format.YYYY_MM_DD){
					anio = Integer.valueOf(sfecha.substring(0, 4));
					mes = Integer.valueOf(sfecha.substring(5, 7));
					dia = Integer.valueOf(sfecha.substring(8, 10));
				}

			}catch(Exception e){
			}
		}
		fecha.set(Calendar.YEAR, anio);
		fecha.set(Calendar.MONTH, mes -1);
		fecha.set(Calendar.DATE , dia);

		SimpleDateFormat formatter = new SimpleDateFormat (sNewFormato);
		Date today = new Date ( ) ;
		today.setTime(fecha.getTime ( ).getTime ());
		String result = formatter.format(today);
		// Uppercases the whole result, then replaces "DIC" and "SET" wherever they appear, not
		// only in the month field.
		return result.toUpperCase().replaceAll("DIC", "DEC").replaceAll("SET", "SEP");
	}

	/**
	 * Returns one entry per Format constant in declaration order, NONE first.
	 */
	public static Vector<String> getVFormatos(){
		Vector<String> v = new Vector<String>();
		Format[] listado = Format.values();
		for(Format o:listado){
			v.add(o.toString());
		}
		return v;
	}

	/**
	 * Same layout as Fecha, one day back. Calendar.add carries across month and year, so day 1 of
	 * month index 0 becomes day 31 of the previous year's month index 11.
	 */
	public static String Ayer(){
		String hoy;
		Calendar calendar = currentCalendar();
		calendar.add(Calendar.DATE, -1);
		String dia = "", mes = "";
		if(calendar.get(Calendar.DATE) < 10)
			dia = "0";
		if((calendar.get(Calendar.MONTH)+1) < 10)
			mes = "0";
		hoy = calendar.get(Calendar.YEAR) + "/" + mes  + (calendar.get(Calendar.MONTH) + 1 )  + "/" + dia + calendar.get(Calendar.DATE);
		return hoy;
	}

	/**
	 * month is 1-based. Hour, minute, second and millisecond keep the current values, so two calls
	 * with the same arguments return different milliseconds.
	 */
	public static long getLongDate(int year, int month, int day){
		Calendar calc	= Calendar.getInstance();
		calc.set(Calendar.YEAR,  year);
		calc.set(Calendar.MONTH, month-1);
		calc.set(Calendar.DATE,  day);
		return calc.getTime().getTime();
	}

	/**
	 * The millisecond field still comes from the current instant.
	 */
	public static Date getLongDate(int year, int month, int day, int hour, int min, int sec){
		Calendar calc	= Calendar.getInstance();
		calc.set(Calendar.YEAR,  year);
		calc.set(Calendar.MONTH, month-1);
		calc.set(Calendar.DATE,  day);
		calc.set(Calendar.HOUR_OF_DAY,  hour);
		calc.set(Calendar.MINUTE,  min);
		calc.set(Calendar.SECOND,  sec);
		return calc.getTime();
	}

	/**
	 * Formats epoch milliseconds as yyyyMMdd in the default time zone.
	 */
	public static String getStringDate(long date){
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd");
		Date today = new Date ( ) ;
		today.setTime(date);
		return formatter.format(today);
	}

	public static long getCurrentDate(){
		Calendar fecha = Calendar.getInstance();
		return fecha.getTime ( ).getTime ();
	}

	public static String getCurrentStringDate(){
		Calendar fecha = Calendar.getInstance();
		return getStringDate(fecha.getTime ( ).getTime ());
	}

	/**
	 * A 10-character value is read as year-month-day with separators, an 8-character value as
	 * yyyyMMdd, and both come out as dd/MM/yyyy. Any other length is returned unchanged.
	 */
	public static String getCurFormat(String YYYY_MM_DD){
		if(YYYY_MM_DD.length() == 10)
			YYYY_MM_DD = getConvertFormato(YYYY_MM_DD, Format.YYYY_MM_DD, "dd/MM/yyyy");
		else if(YYYY_MM_DD.length() == 8)
			YYYY_MM_DD = getConvertFormato(YYYY_MM_DD, Format.YYYYMMDD, "dd/MM/yyyy");

		return YYYY_MM_DD;
	}

	/**
	 * Calcula la diferencia en segundos entre 2 fechas en milisegundos
	 */
	public static int segundosDiferencia(long fechaInicio, long fechaFin){
		//Fecha en milisegundos
		int segundos = (int)( (fechaFin-fechaInicio) / 1000.0 );
		// Dividing by 1000.0 and casting truncates toward zero, so 1999 ms gives 1 and -1500 ms
		// gives -1. The double-to-int cast clamps at Integer.MAX_VALUE for gaps longer than about
		// 24.8 days.
		return (segundos);
	}
	/**
	 * Calcula la diferencia en minutos entre 2 fechas en milisegundos
	 */
	public static int minutosDiferencia(long fechaInicio, long fechaFin){
		//Fecha en milisegundos
		int minutos = (int)( (fechaFin-fechaInicio) / 60000.0 );
		// 119999 ms gives 1, because partial minutes are dropped.
		return (minutos);
	}
	/**
	 * Calcula la diferencia en dias entre 2 fechas en milisegundos
	 */
	public static long diasDiferencia(long fechaInicio, long fechaFin){
		//Fecha en milisegundos
		long dias = (long)( (fechaFin-fechaInicio) / 86400000.0 );
		// Counts whole 24-hour periods, not calendar dates, so 23 hours across midnight gives 0.
		return (dias);
	}
	/**
	 * Calcula la diferencia en meses entre 2 fechas en milisegundos
	 */
	public static int mesesDiferencia(long fechaInicio, long fechaFin){
		//Fecha en milisegundos
		long dias = diasDiferencia(fechaInicio, fechaFin);
		// Treats every month as 30 days: 59 days gives 1 and 60 gives 2. The cast applies before
		// the division, which makes the division an integer one.
		int meses = (int)dias/30;
		return (meses);
	}

	public static long diffSegundos(long fechaInicio, long fechaFin){
		//Fecha en milisegundos
		long segundos =  (long)((fechaFin-fechaInicio)/1000.0);
		// Same truncation as segundosDiferencia, but the long result does not clamp for large
		// gaps.
		return (segundos);
	}

}
