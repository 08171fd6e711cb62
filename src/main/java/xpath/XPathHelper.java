/*
 * Evaluates an XPath expression against an XML string and returns its string result. evaluate
 * wraps the text in a reader, parse builds a namespace-aware DOM with external entities and
 * external DTD loading switched off, and a new XPath object is created for every call. Parser
 * configuration, syntax and I/O failures are all rethrown as XPathExpressionException, so callers
 * handle one checked exception.
 */
package xpath;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class XPathHelper {
   public static String evaluate(String xml, String xpathExpression) throws XPathExpressionException {
      StringReader reader = new StringReader(xml);

      try {
         InputSource source = new InputSource(reader);
         return XPathFactory.newInstance().newXPath().evaluate(xpathExpression, parse(source));
      } finally {
         // Runs whether parsing or evaluation succeeds or throws.
         reader.close();
      }
   }

   // Parses the document without resolving external entities or external DTDs
   private static Document parse(InputSource source) throws XPathExpressionException {
      try {
         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         factory.setNamespaceAware(true);
         setFeatureIfSupported(factory, "http://xml.org/sax/features/external-general-entities", false);
         setFeatureIfSupported(factory, "http://xml.org/sax/features/external-parameter-entities", false);
         setFeatureIfSupported(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         return factory.newDocumentBuilder().parse(source);
      } catch (ParserConfigurationException | SAXException | IOException e) {
         throw new XPathExpressionException(e);
      }
   }

   /**
    * A feature the parser rejects is skipped, leaving that parser's default for it in effect.
    */
   private static void setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value) {
      try {
         factory.setFeature(feature, value);
      } catch (ParserConfigurationException e) {
         // The parser does not know this feature
      }
   }
}
