/*
 * Parses an XML string with a given SAXParser inside a coroutine, delivering the SAX events to a
 * TssXmlHandler. Only Unit is returned, so the parse result lives only in the handler's own state.
 * create builds a fresh task over the same parser, text and handler, and invoke creates one and
 * runs it at once.
 */
package app.ui.listeners;

import app.bank.xml.TssXmlHandler;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;

import org.xml.sax.InputSource;

import kotlinx.coroutines.CoroutineScope;

import storage.CachedDataWriter;

public final class XmlParseTask extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final TssXmlHandler $handler;
    public final SAXParser $p;
    public final String $xml;
    
    public XmlParseTask(final SAXParser $p, final String $xml, final TssXmlHandler $handler, final Continuation continuation) {
        super(2, continuation);
        this.$p = $p;
        this.$xml = $xml;
        this.$handler = $handler;
    }
    
    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new XmlParseTask(this.$p, this.$xml, this.$handler, continuation);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final XmlParseTask xmlParseTask = (XmlParseTask)this.create((CoroutineScope)o, (Continuation)o2);
        final Unit unit = Unit.INSTANCE;
        xmlParseTask.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        try {
            // The resume value is checked through CachedDataWriter.throwOnFailure before any
            // parsing starts.
            CachedDataWriter.throwOnFailure(o);
            this.$p.parse(new InputSource(new StringReader(this.$xml)), this.$handler);
            return Unit.INSTANCE;
        }
        catch (Throwable t) {
            // Any Throwable, including checked SAXException and IOException, leaves unchanged and
            // unwrapped; the throw on the result is never reached normally because sneakyThrow
            // always throws.
            throw sneakyThrow(t);
        }
    }
    
    // Rethrows the parser's checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
