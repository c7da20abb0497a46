/*
 * Supplies a stateless object that implements several unrelated callback interfaces, each method
 * delegating to another routine or building a small value. The four shared instances are the same
 * class with no fields, so they behave identically.
 */
package app.parse;

import android.util.JsonReader;

import errors.ParseException;

import com.google.android.gms.internal.measurement.u8_2;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import components.ComponentContainer;
import components.Transformer;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.List;

import common.Converter;
import common.ConfigDefaults;

import providers.Provider;

import tokens.TokenReader;

import shapes.ShapeData;

import startup.Initializer;

public final class ParserFactory
    implements JsonParsers.ValueParser,
        Converter,
        Transformer,
        Provider,
        Initializer {

  public static final ParserFactory REMOTE_CONFIG = new ParserFactory();
  public static final ParserFactory COMPONENT_REGISTRAR = new ParserFactory();
  public static final ParserFactory POINT_PARSER = new ParserFactory();
  public static final ParserFactory SET_FACTORY = new ParserFactory();

  @Override
  public final Object getRemoteConfigValue() {
    List list = ConfigDefaults.DEFAULTS;
    return u8_2.r.a().i();
  }

  @Override
  public final Object createComponent(ComponentContainer componentContainer) {
    return RemoteConfigRegistrar._lambda$getComponents$0(componentContainer);
  }

  @Override
  public final Object parseJson(JsonReader jsonReader) throws IOException {
    return JsonParsers.readJson(jsonReader);
  }

  @Override
  public final Object readPoint(TokenReader tokenReader, float scale) throws ParseException {
    // When peek reports 1, the point is wrapped in an array that is opened here and closed after
    // reading. Otherwise both numbers are read from the current position.
    boolean isArray = tokenReader.peek() == 1;
    if (isArray) {
      tokenReader.beginArray();
    }
    float x = (float)tokenReader.nextDouble();
    float y = (float)tokenReader.nextDouble();
    // Any values after the first two are skipped, so the closing endArray finds the reader at the
    // array's end.
    boolean hasNext = tokenReader.hasNext();
    while (hasNext) {
      tokenReader.skipValue();
      hasNext = tokenReader.hasNext();
    }
    if (isArray) {
      tokenReader.endArray();
    }
    // Coordinates are scaled as percentages: x = 50 with scale 2 gives 50 / 100 * 2 = 1.0.
    return new ShapeData(x / 100.0f * scale, y / 100.0f * scale);
  }

  @Override
  public final Object newSet() {
    // Elements keep their insertion order.
    return new LinkedHashSet();
  }
}
